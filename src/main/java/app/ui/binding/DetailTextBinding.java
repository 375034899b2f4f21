/*
 * Abstract binding base that keeps three label TextViews and four variable slots: an observable
 * style flag, text, an enabled flag and a hint, each set through an abstract method a subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public androidx.databinding.ObservableBoolean style;
    public CharSequence text;
    /**
     * Boxed Boolean, so unlike a primitive it may also hold null.
     */
    public Boolean enabled;
    public CharSequence hint;

    public DetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setStyle(androidx.databinding.ObservableBoolean style);
    public abstract void setText(CharSequence text);
    public abstract void setEnabled(Boolean enabled);
    public abstract void setHint(CharSequence hint);
}
