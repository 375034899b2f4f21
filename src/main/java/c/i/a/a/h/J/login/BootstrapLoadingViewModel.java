package c.i.a.a.h.J.login;

import b.h.u;

import b.l.l_2;

import app.observable.ObservableFuture;

import app.lifecycle.LifecycleItem;
import app.image.ImageUrl;
import app.rating2.livedata.DistinctLiveData;

/**
 * Backs the loading screen background. At most one loading model request is held at a time.
 */
public final class BootstrapLoadingViewModel extends LifecycleItem {

    public ObservableFuture<BootstrapLoginLoadingModel> loadingModelRequest;
    public final BootstrapLoadingRepository repository;
    public final u<ImageUrl> backgroundImage;

    public BootstrapLoadingViewModel(BootstrapLoadingRepository bootstrapLoadingRepository) {
        this.repository = bootstrapLoadingRepository;
        this.backgroundImage = new DistinctLiveData<>();
    }

    public final u<ImageUrl> getBackgroundImage() {
        return this.backgroundImage;
    }

    public final void load(l_2 lifecycleOwner) {
        // Cancel the earlier request so only the latest result reaches backgroundImage.
        ObservableFuture<BootstrapLoginLoadingModel> observableFuture = this.loadingModelRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.backgroundImage.a((ImageUrl) null);
        // Kept for cancellation on the next load and bound to the owner's lifecycle. Errors are
        // dropped by IgnoreErrorHandler.
        this.loadingModelRequest = this.repository.getLoadingModel().onSuccess(new LoadingModelHandler(this)).onError(new IgnoreErrorHandler(this)).bind(lifecycleOwner);
    }
}
