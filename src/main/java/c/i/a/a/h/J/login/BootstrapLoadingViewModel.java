/*
 * Holds the loading screen's background image as an observable field and fills it from
 * BootstrapLoadingRepository. load starts the request, LoadingModelHandler writes the image on
 * success, and IgnoreErrorHandler drops failures.
 */
package c.i.a.a.h.J.login;

import androidx.databinding.ObservableField;

import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import app.lifecycle.LifecycleItem;
import app.image.ImageUrl;
import app.rating2.livedata.DistinctLiveData;

public final class BootstrapLoadingViewModel extends LifecycleItem {

    public ObservableFuture<BootstrapLoginLoadingModel> loadingModelRequest;
    public final BootstrapLoadingRepository repository;
    public final ObservableField<ImageUrl> backgroundImage;

    public BootstrapLoadingViewModel(BootstrapLoadingRepository bootstrapLoadingRepository) {
        this.repository = bootstrapLoadingRepository;
        this.backgroundImage = new DistinctLiveData<>();
    }

    public final ObservableField<ImageUrl> getBackgroundImage() {
        return this.backgroundImage;
    }

    public final void load(LifecycleOwner lifecycleOwner) {
        // Any earlier request is cancelled first, so an older response cannot overwrite the image
        // from a newer load.
        ObservableFuture<BootstrapLoginLoadingModel> observableFuture = this.loadingModelRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // Clearing the image first means the view shows no image until the new model arrives.
        this.backgroundImage.set((ImageUrl) null);
        this.loadingModelRequest = this.repository.getLoadingModel().onSuccess(new LoadingModelHandler(this)).onError(new IgnoreErrorHandler(this)).bind(lifecycleOwner);
    }
}
