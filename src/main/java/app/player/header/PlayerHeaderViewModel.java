/*
 * Holds a player header's title, icon, subtitle and description as observable fields and fills
 * them from Android resource ids through the stored context. initValues sets all four at once. A
 * zero icon or subtitle id, or a blank description, becomes null, so each call replaces every
 * earlier value and clears any that are absent.
 */
package app.player.header;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.lifecycle.LifecycleItem;

import androidx.databinding.ObservableField;

import kotlin.text.StringsKt;

public class PlayerHeaderViewModel extends LifecycleItem {

    public final Context context;
    public final ObservableField<String> title;
    public final ObservableField<Drawable> icon;
    public final ObservableField<String> subtitle;
    public final ObservableField<String> description;

    public PlayerHeaderViewModel(Context context) {
        this.context = context;
        title = new ObservableField<>();
        icon = new ObservableField<>();
        subtitle = new ObservableField<>();
        description = new ObservableField<>();
    }

    // Default-argument bridge: bit 8 of the mask means the description was left out
    public static void initValues$default(PlayerHeaderViewModel viewModel, int header, int icon, int subtitle, String description, int mask, Object superCall) {
        // Only the description has a default, and other mask bits are ignored. Example: mask 8
        // with any description gives "", which initValues turns into a null description. A
        // non-null superCall throws before anything is set.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initValues");
        }
        viewModel.initValues(header, icon, subtitle, (mask & 8) != 0 ? "" : description);
    }

    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    public final ObservableField<Drawable> getIcon() {
        return icon;
    }

    public final ObservableField<String> getDescription() {
        return description;
    }

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final void initValues(int header, int icon, int subtitle, String description) {
        this.title.set(context.getString(header));

        // Whitespace-only text such as "  " counts as blank and clears the description.
        if (!StringsKt.isBlank(description)) {
            this.description.set(description);
        } else {
            this.description.set(null);
        }

        // Zero means no resource; any other id is resolved, with ContextCompat handling the
        // drawable lookup.
        if (icon == 0) {
            this.icon.set(null);
        } else {
            this.icon.set(androidx.core.content.ContextCompat.getDrawable(context, icon));
        }

        if (subtitle == 0) {
            this.subtitle.set(null);
        } else {
            this.subtitle.set(context.getString(subtitle));
        }

    }


}
