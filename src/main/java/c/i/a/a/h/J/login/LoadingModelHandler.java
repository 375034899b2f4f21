/*
 * Success callback for BootstrapLoadingViewModel.load that writes the received model's background
 * image into the view model.
 */
package c.i.a.a.h.J.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingModelHandler extends Lambda implements Function1 {

    public final BootstrapLoadingViewModel viewModel;

    public final void onLoadingModel(BootstrapLoginLoadingModel bootstrapLoginLoadingModel) {
        // A null model would throw here, while a model holding a null image just clears the field.
        this.viewModel.getBackgroundImage().set(bootstrapLoginLoadingModel.getBackgroundImg());
    }

    @Override
    public Object invoke(Object o) {
        onLoadingModel((BootstrapLoginLoadingModel) o);
        return Unit.INSTANCE;
    }

    public LoadingModelHandler(BootstrapLoadingViewModel bootstrapLoadingViewModel) {
        super(1);
        this.viewModel = bootstrapLoadingViewModel;
    }
}
