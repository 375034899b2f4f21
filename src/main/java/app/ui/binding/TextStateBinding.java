/*
 * Abstract base holding the text, activated and selected values for SelectableTextBinding, whose
 * setters write these fields and whose executeBindings reads them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextStateBinding extends ViewDataBinding {
    
    public boolean activated;
    public boolean selected;
    public CharSequence text;

    public TextStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
