/*
 * Abstract binding for a bordered item with a text label and a genre view model; subclasses must
 * implement setItem to accept the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.genre.GenreViewModel;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public abstract class ItemBorderedBinding extends ViewDataBinding {
    /**
     * Genre model for the item; it starts null.
     */
    public GenreViewModel item;
    public final BorderedFrameLayout frame;
    public final TextView label;

    public ItemBorderedBinding(Object bindingComponent, View root, int localFieldCount, BorderedFrameLayout frame, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.label = label;
    }

    public abstract void setItem(GenreViewModel item);
}
