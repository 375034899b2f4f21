/*
 * Loads the provider catalog into an observable list for display. refresh cancels any earlier
 * request, clears the list, sets loading and starts a catalog request. Its callbacks either fill
 * the list and hand the providers to onLoaded, or show the error screen. The callbacks reach the
 * context and onLoaded through static helpers, and onDestroy cancels the pending request.
 */
package channel;

import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.catalog.model.Provider;
import app.lifecycle.LifecycleItem;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.provider.ProviderRepository;
import app.catalog.model.Catalog;

import java.util.List;

public final class ProviderListViewModel extends LifecycleItem {
    public final ObservableArrayList<ProviderViewModel> providers;
    public final ObservableBoolean loading;
    public final Context context;
    public final ProviderRepository repository;
    /**
     * Receives the catalog's raw provider list after the rows are built; it is not called when the
     * catalog has no providers or the request fails.
     */
    public final Function1<List<Provider>, Unit> onLoaded;
    /**
     * The one pending catalog request, kept so that refresh and onDestroy can cancel it.
     */
    public ObservableFuture<Catalog> request;

    public ProviderListViewModel(Context context, ProviderRepository providerRepository, Function1<? super List<Provider>, Unit> onLoaded) {
        this.context = context;
        this.repository = providerRepository;
        // The cast only drops the wildcard so the stored function can be invoked with a List of
        // Provider.
        this.onLoaded = (Function1<List<Provider>, Unit>) (Function1) onLoaded;
        this.providers = new ObservableArrayList<>();
        this.loading = new ObservableBoolean();
    }

    public static final Context getContext(ProviderListViewModel providerListViewModel) {
        return providerListViewModel.context;
    }

    public static final Function1 getCallback(ProviderListViewModel providerListViewModel) {
        return providerListViewModel.onLoaded;
    }

    public final ObservableArrayList<ProviderViewModel> getProviders() {
        return this.providers;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final void refresh() {
        ObservableFuture<Catalog> observableFuture = this.request;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // The list is cleared before the new load because the success callback appends to it.
        this.providers.clear();
        this.loading.set(true);
        ObservableFuture<Catalog> observableFuture2 = this.repository.getProviders().onSuccess(new ChannelsLoadedCallback(this)).onError(new ChannelsErrorCallback(this));
        observableFuture2.start(Markers.defaultMarker());
        this.request = observableFuture2;
    }

    @Override
    public void onDestroy() {
        ObservableFuture<Catalog> observableFuture = this.request;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        super.onDestroy();
    }
}
