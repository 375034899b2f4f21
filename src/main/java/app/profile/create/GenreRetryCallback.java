/*
 * Error handler for a genre load: it turns loading off, logs the error and then calls loadGenres
 * again with the lifecycle owner it was built with.
 */
package app.profile.create;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GenreRetryCallback extends Lambda implements Function1 {
    public final ProfileViewModel viewModel;
    public final androidx.lifecycle.LifecycleOwner retryTarget;

    public GenreRetryCallback(ProfileViewModel viewModel, androidx.lifecycle.LifecycleOwner retryTarget) {
        super(1);
        this.viewModel = viewModel;
        this.retryTarget = retryTarget;
    }

    public final void onRetryError(Throwable error) {
        this.viewModel.getLoading().set(false);
        LogFacade.error(error);
        // The retry starts only after loading was set false and the error logged, and it reuses
        // the owner stored at construction.
        this.viewModel.loadGenres(this.retryTarget);
    }

    @Override
    public Object invoke(Object obj) {
        onRetryError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
