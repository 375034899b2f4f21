/*
 * Error handler for the profile view model: it turns loading off, logs the error and starts the
 * generic error screen for a result, in the view model's context, with the error passed along.
 */
package app.profile.create;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import app.base2.BaseApplication;
import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenresErrorCallback extends Lambda implements Function1 {
    public final ProfileViewModel viewModel;

    public GenresErrorCallback(ProfileViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void onError(Throwable error) {
        this.viewModel.getLoading().set(false);
        LogFacade.error(error);
        // Mask 6 leaves the two null middle parameters at their defaults, so only the context and
        // the throwable are given to the intent helper.
        BaseApplication.Companion.startActivityForResultInContext(ProfileViewModel.getContext(this.viewModel),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion,
                        ProfileViewModel.getContext(this.viewModel), null, null, error, 6, null), 1863);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
