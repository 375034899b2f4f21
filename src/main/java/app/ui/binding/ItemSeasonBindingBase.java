package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.account.settings.PersonalizationGenreItem;

/**
 * Base binding for a season item row holding its arrow, icon and title views. Subclasses bind the
 * item through setSeasons.
 */
public abstract class ItemSeasonBindingBase extends ViewDataBinding {
    public final ImageView arrowView;
    public final ImageView iconView;
    public PersonalizationGenreItem mViewModel;
    public final TextView titleView;

    public ItemSeasonBindingBase (final Object bindingComponent, final View root, final int localFieldCount, final ImageView arrowView, final ImageView iconView, final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public abstract void setSeasons(PersonalizationGenreItem item);
}
