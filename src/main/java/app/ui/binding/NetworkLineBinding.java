/*
 * Abstract base that holds the three NetworkLineView rows given by a subclass constructor as final
 * fields, plus the current NetworkSpeedTester item; setItem is left to subclasses, and
 * NetworkDeviceBinding implements it by storing the item, setting its dirty bit and requesting a
 * rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.network.failure.NetworkSpeedTester;

import com.ralrevex.horizongo.core.view.component.network.NetworkLineView;

/**
 * Base class for the auto-generated data binding classes.
 */
public abstract class NetworkLineBinding extends ViewDataBinding {

    public NetworkLineBinding(Object bindingComponent, View root, int localFieldCount
            , NetworkLineView firstLine, NetworkLineView secondLine, NetworkLineView thirdLine) {
        super(bindingComponent, root, localFieldCount);
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
    }

    public final NetworkLineView firstLine;

    public final NetworkLineView secondLine;

    public final NetworkLineView thirdLine;

    public NetworkSpeedTester item;

    public abstract void setItem(NetworkSpeedTester item);

}
