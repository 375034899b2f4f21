/*
 * Abstract base holding the TextView and the BaseTextPresenter. ScrollTextBinding assigns the
 * presenter in setViewModel and binds its text to the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.support.BaseTextPresenter;

public abstract class ScrollTextBindingBase extends ViewDataBinding {

    public final TextView textView;
    public BaseTextPresenter viewModel;

    public ScrollTextBindingBase(Object component, View view, int i,
                            TextView textView) {
        super(component, view, i);
        this.textView = textView;
    }

    public abstract void setViewModel(BaseTextPresenter viewModel);
}
