/*
 * Abstract base holding one TextView and its CharSequence text. Subclasses supply setText; in
 * SingleTextBinding it stores the value and schedules a rebind that copies it into textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    
    public CharSequence text;
    public final TextView textView;

    public TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appThemeStringButt30FontLightTextView            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = appThemeStringButt30FontLightTextView;
    }
    public abstract void setText(CharSequence text);
}
