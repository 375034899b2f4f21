/*
 * Holds one channel row for a draggable reorder list: its id, display name, logo image URL and a
 * drag-handle icon. The option interface is served from these fields: getTitle returns the name,
 * getAnalytics returns the logo URL, and getIcon and setIcon read and write the icon. The icon is
 * the only field that can change after construction. equals and hashCode compare all four fields
 * through these getters, so replacing the icon changes both results.
 */
package app.ui.settings2;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.ui.options.DraggableOptionAdapter;
import app.image.ImageUrl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Channel option
 *
 * @param id       Channel id
 * @param text     Channel name
 * @param logo     Channel logo (image url)
 * @param dragIcon Drag handle icon
 */
public final class ChannelEditOption implements DraggableOptionAdapter.OptionItem {
    public final String id;
    public final CharSequence text;
    public final ImageUrl logo;
    /**
     * The only mutable field, replaced by setIcon. Because equals and hashCode include it, an
     * instance stored in a hash-based collection should not have its icon swapped while it is
     * stored there.
     */
    @Nullable
    public Drawable dragIcon;

    /**
     * Create a new instance
     *
     * @param id       Channel id
     * @param text     Channel name
     * @param logo     Channel logo (image url)
     * @param dragIcon Drag handle icon
     */
    public ChannelEditOption(final String id,
                             final CharSequence text,
                             final ImageUrl logo,
                             @Nullable final Drawable dragIcon) {
        this.id = id;
        this.text = text;
        this.logo = logo;
        this.dragIcon = dragIcon;
    }

    public String getId() {
        return id;
    }

    @Override
    public CharSequence getTitle() {
        return text;
    }

    /**
     * Returns the logo URL, not analytics data. toString, equals and hashCode read the logo
     * through this getter.
     */
    @Override
    public ImageUrl getAnalytics() {
        return logo;
    }

    @Override
    @Nullable
    public Drawable getIcon() {
        return dragIcon;
    }

    /**
     * Create a new instance, leaving out the drag icon when bit 8 of the mask is set
     */
    public ChannelEditOption(final String id,
                             final CharSequence text,
                             final ImageUrl logo,
                             @Nullable final Drawable dragIcon,
                             final int mask,
                             final DefaultConstructorMarker marker) {
        // Bit 8 of the mask discards the given icon. For example, mask 8 gives 8 & 8 = 8, which is
        // not 0, so dragIcon becomes null; mask 0 keeps the icon. The marker argument is ignored.
        // createOptions uses this form with mask 8.
        this(id, text, logo, (mask & 8) != 0 ? null : dragIcon);
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        dragIcon = icon;
    }

    public String toString() {
        return "ChannelEditOption(id=" + this.getId() + ", text=" + this.getTitle() + ", logo=" + this.getAnalytics() + ", dragIcon=" + this.getIcon() + ")";
    }

    public int hashCode() {
        String optionId = this.getId();
        // Each field is hashed in order (id, title, logo, icon), with a null field counting as 0,
        // and the running sum is multiplied by 31 between fields. With every field null the result
        // is 0.
        int result = (optionId != null ? optionId.hashCode() : 0) * 31;
        CharSequence title = this.getTitle();
        int withTitle = (result + (title != null ? title.hashCode() : 0)) * 31;
        ImageUrl image = this.getAnalytics();
        result = (withTitle + (image != null ? image.hashCode() : 0)) * 31;
        Drawable icon = this.getIcon();
        return result + (icon != null ? icon.hashCode() : 0);
    }

    public boolean equals(Object other) {
        // Returns true at once when the argument is this same object. Otherwise it needs another
        // ChannelEditOption whose four fields are each equal; two null fields count as equal.
        if (this != other) {
            if (other instanceof ChannelEditOption) {
                ChannelEditOption option = (ChannelEditOption) other;
                if (Intrinsics.areEqual(this.getId(), option.getId()) && Intrinsics.areEqual(this.getTitle(), option.getTitle()) && Intrinsics.areEqual(this.getAnalytics(), option.getAnalytics()) && Intrinsics.areEqual(this.getIcon(), option.getIcon())) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
