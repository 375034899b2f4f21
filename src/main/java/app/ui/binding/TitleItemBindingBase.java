/*
 * Abstract base for a single-title item. It keeps the title text view passed in by the subclass
 * and a public StatefulOption field for the bound data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.options.StatefulOption;

public abstract class TitleItemBindingBase extends ViewDataBinding {

    public final TextView title;
    public StatefulOption data;

    public TitleItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
