package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.settings.PersonalizationGenreItem;

/**
 * Base binding for a season item row holding its check, icon and label views. Subclasses bind the
 * item through setItem.
 */
public abstract class ItemSeasonBindingBase extends ViewDataBinding {
    public final ImageView titleView;
    public final ImageView seasonIcon;
    public PersonalizationGenreItem mItem;
    public final TextView seasonLabel;

    public ItemSeasonBindingBase (final Object bindingComponent, final View root, final int localFieldCount, final ImageView arrowView, final ImageView iconView, final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = arrowView;
        this.seasonIcon = iconView;
        this.seasonLabel = titleView;
    }

    public abstract void setItem(PersonalizationGenreItem item);
}
