/*
 * Success callback for BootstrapLoginViewModel.loadFailedModel that copies the model's background
 * image into the view model's observable field.
 */
package c.i.a.a.h.J.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FailedModelHandler extends Lambda implements Function1 {

    public final BootstrapLoginViewModel viewModel;

    public final void onFailedModel(BootstrapLoginFailedModel bootstrapLoginFailedModel) {
        // The model argument is dereferenced directly, so a null result throws
        // NullPointerException.
        this.viewModel.getBackgroundImage().set(bootstrapLoginFailedModel.getBackgroundImg());
    }

    @Override
    public Object invoke(Object o) {
        onFailedModel((BootstrapLoginFailedModel) o);
        return Unit.INSTANCE;
    }

    public FailedModelHandler(BootstrapLoginViewModel bootstrapLoginViewModel) {
        super(1);
        this.viewModel = bootstrapLoginViewModel;
    }
}
