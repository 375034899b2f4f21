/*
 * Abstract data binding base holding the text and colour values that a subclass such as
 * TextColorBinding applies to its view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextColorBinding extends ViewDataBinding {

    public String mText;

    public int mColor;

    public BaseTextColorBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
