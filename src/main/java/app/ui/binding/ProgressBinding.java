/*
 * Abstract data-binding base that keeps a BootstrapLoadingViewModel in the progress field and
 * declares setProgress for a concrete binding to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import c.i.a.a.h.J.login.BootstrapLoadingViewModel;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public abstract class ProgressBinding extends ViewDataBinding {

    public BootstrapLoadingViewModel progress;
    public abstract void setProgress(BootstrapLoadingViewModel viewModel);

    public ProgressBinding(Object bindingComponent, View root, int localFieldCount, CustomProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
    }

}
