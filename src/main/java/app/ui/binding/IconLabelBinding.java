/*
 * Abstract binding for a bordered frame showing an icon and a label. The current drawable and text
 * sit in public fields, which IconLabelViewBinding's setters fill and its executeBindings reads.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

public abstract class IconLabelBinding extends ViewDataBinding {
    public Drawable icon;
    public CharSequence label;
    public final BorderedFrameLayout frame;

    public IconLabelBinding(Object bindingComponent, View root, int localFieldCount, BorderedFrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setLabel(CharSequence label);
}
