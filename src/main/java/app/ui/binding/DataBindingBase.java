/*
 * Abstract base binding that only passes its constructor arguments to ViewDataBinding and adds two
 * public fields: a pending-update flag and a Channel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.guide.model.Channel;

public abstract class DataBindingBase extends ViewDataBinding {

    public boolean pendingUpdate;

    public DataBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public Channel breadcrumbBar;
}
