/*
 * View holder for one recent-search row that shows the query text and an icon whose tint marks the
 * focused row.
 */
package app.ui.search;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextImageBinding;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecentSearchHolder extends RecyclerView.ViewHolder {

    public final TextImageBinding binding;
    public final Drawable background;
    public boolean focused;

    static {
        new Companion(null);
    }

    public RecentSearchHolder(final TextImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // mutate gives this holder its own drawable state, so tinting one row's icon does not
        // recolour the same drawable shown elsewhere.
        Drawable mutate = this.binding.iconView.getDrawable().mutate();
        this.binding.iconView.setImageDrawable(mutate);
        this.background = mutate;
    }


    public final TextImageBinding getBinding() {
        return this.binding;
    }

    public final void bind(final String item) {
        this.binding.setText(item);
        this.binding.executePendingBindings();
    }

    public final void setFocused(final boolean isFocused) {
        // An unchanged state skips retinting; a holder starts unfocused (false).
        if (this.focused == isFocused) {
            return;
        }
        this.focused = isFocused;
        // Tints are ARGB ints: -1 is opaque white (0xFFFFFFFF), and 872415231 is white at alpha
        // 0x33 (0x33FFFFFF).
        DrawableCompat.setTint(this.background, isFocused ? -1 : 872415231);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

}
