/*
 * Abstract data-binding base for a layout with six text views; the constructor hands the root view
 * and observable field count to ViewDataBinding and then keeps each view in a final public field.
 * The focused flag and the three text strings are plain public fields that subclasses fill through
 * the four abstract setters; nothing here marks bindings dirty or requests a rebind, so each
 * implementation must do that itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final TextView extraView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView metaView;

    public boolean focused;

    public String titleText;

    public String subtitleText;

    public String metaText;

    /**
     * Subclasses that pass mapped view slots positionally depend on this parameter order; swapping
     * two TextView arguments still compiles but puts text into the wrong view.
     */
    public BaseDetailBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount,
        @NonNull
            TextView titleView,
        @NonNull
            TextView subtitleView,
        @NonNull
            TextView metaView,
        @NonNull
            TextView actionView,
        @NonNull
            TextView badgeView,
        @NonNull
            TextView extraView
    ) {
        super(dataBindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.metaView = metaView;
        this.actionView = actionView;
        this.badgeView = badgeView;
        this.extraView = extraView;
    }

    public abstract void setFocused(boolean focused);
    public abstract void setTitle(String text);
    public abstract void setSubtitle(String text);
    public abstract void setMeta(String text);

}
