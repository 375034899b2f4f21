/*
 * Abstract data-binding base that keeps the title and subtitle TextViews of its layout and a
 * RatingPrompt view model slot. How the model is bound is left to the abstract setViewModel, which
 * a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.rating.RatingPrompt;

public abstract class DetailInfoBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public RatingPrompt mViewModel;

    public DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, TextView subtitle, LinearLayout info, TextView quickLookSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(RatingPrompt viewModel);
}
