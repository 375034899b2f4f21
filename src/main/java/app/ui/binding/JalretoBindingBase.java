package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.home.JalretoView;

/**
 * Base holding the image and JalretoView of its layout. It declares no variables, so subclasses
 * decide what is bound.
 */
public abstract class JalretoBindingBase extends ViewDataBinding {
    public final ImageView image;
    public final JalretoView jalreto;

    public JalretoBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView image,
                               JalretoView jalreto) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.jalreto = jalreto;
    }
}
