package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.home.JalretoView;

/**
 * Base class for the auto-generated data binding classes.
 */
public abstract class JalretoBindingBase extends ViewDataBinding {

    /**
     * In JalretoBinding, jalreto is the root view (slot 0) and image is the view mapped by jalreto_image
     * (slot 1).
     */
    protected JalretoBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView image, JalretoView jalreto) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.jalreto = jalreto;
    }

    public final JalretoView jalreto;

    public final ImageView image;

}
