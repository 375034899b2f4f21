/*
 * Abstract base holding four text views for a generated binding. They are assigned in constructor
 * argument order to primaryText, secondaryText, tertiaryText and footerText, whatever the
 * parameter names say. ButtonRowBinding passes them from its mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextViewsBinding extends ViewDataBinding {
    
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView footerText;

    public FourTextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textInFooter
        , TextView secondaryText
        , TextView tertiary
        , TextView footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = textInFooter;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiary;
        this.footerText = footer;
    }
}
