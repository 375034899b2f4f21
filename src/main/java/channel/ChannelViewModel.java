/*
 * Holds the observable title, subtitle, logo and loading state for one channel screen. These are
 * filled by three kinds of request: provider details, a channel feed searched for a provider, and
 * a channel lookup by id or station id. Each load cancels the previous request of its kind, then
 * keeps the new future so the next load or onDestroy can cancel it. The callbacks write results
 * back through the getters and through static helpers that expose the error events, loadProvider
 * and setLogos.
 */
package channel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.analytics.events.ErrorEvents;
import app.catalog.model.Provider;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.channels.ChannelRepository;
import app.provider.ProviderRepository;
import app.lifecycle.LifecycleItem;
import app.login.session.SessionManager;
import app.observable.Markers;
import app.observable.ObservableFuture;

import java.util.List;

public final class ChannelViewModel extends LifecycleItem {
    public final ProviderRepository detailsRepository;
    public final ChannelRepository channelRepository;
    /**
     * Despite its name, this is the ErrorEvents sink that the lookup error callback reports
     * through.
     */
    public final ErrorEvents configProvider;
    /**
     * Only isAnonymous is read: its negation is passed as the first argument of both repository
     * calls.
     */
    public final SessionManager networkState;
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<ImageUrl> logos = new ObservableField<>();
    /**
     * Station id set by the feed and lookup callbacks once they find a station.
     */
    public String currentId;
    /**
     * detailsRequest pairs with loadDetails, and channelsRequest with loadProvider.
     * providersRequest is shared by loadProviders and loadStation, so either call cancels a lookup
     * started by the other.
     */
    public ObservableFuture<Provider> detailsRequest;
    public ObservableFuture<Channel> providersRequest;
    public ObservableFuture<ChannelGuide> channelsRequest;

    public ChannelViewModel(ProviderRepository detailsRepository, ChannelRepository channelRepository, ErrorEvents configProvider, SessionManager networkState) {
        this.detailsRepository = detailsRepository;
        this.channelRepository = channelRepository;
        this.configProvider = configProvider;
        this.networkState = networkState;
    }

    /**
     * These static helpers give the callback classes access to a private-use field and to two
     * methods.
     */
    public static final ErrorEvents getConfig(ChannelViewModel channelViewModel) {
        return channelViewModel.configProvider;
    }

    public static final void requestProvider(ChannelViewModel channelViewModel, String providerId) {
        channelViewModel.loadProvider(providerId);
    }

    public static final void updateLogos(ChannelViewModel channelViewModel, List list) {
        channelViewModel.setLogos(list);
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<String> getSubtitle() {
        return this.subtitle;
    }

    public final ObservableField<ImageUrl> getLogos() {
        return this.logos;
    }

    public final String getCurrentId() {
        return this.currentId;
    }

    public final void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    /**
     * Sets loading before starting. The details callbacks clear it, except when the provider has
     * no images; then the details callback hands off to loadProvider, which leaves loading on.
     */
    public final void loadDetails(String providerId) {
        ObservableFuture<Provider> observableFuture = this.detailsRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.loading.set(true);
        ObservableFuture<Provider> observableFuture2 = this.detailsRepository.getProvider(providerId).onSuccess(new DetailsLoadedCallback(this)).onError(new DetailsErrorCallback(this));
        observableFuture2.start(Markers.defaultMarker());
        this.detailsRequest = observableFuture2;
    }

    /**
     * Unlike the other loads, this one does not set loading, because it is reached from the
     * details callback while loading is still on.
     */
    public final void loadProvider(String providerId) {
        ObservableFuture<ChannelGuide> observableFuture = this.channelsRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // The repository gets true when the session is not anonymous; ProviderFoundCallback then
        // searches the returned guide for this provider id.
        ObservableFuture<ChannelGuide> observableFuture2 = this.channelRepository.getChannelFeed(!this.networkState.isAnonymous()).onSuccess(new ProviderFoundCallback(this, providerId)).onError(new ProviderErrorCallback(this, providerId));
        observableFuture2.start(Markers.defaultMarker());
        this.channelsRequest = observableFuture2;
    }

    public final void loadProviders(String channelId) {
        ObservableFuture<Channel> observableFuture = this.providersRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.loading.set(true);
        startChannelLookup(this.channelRepository.findChannelById(!this.networkState.isAnonymous(), channelId));
    }

    /**
     * Attaches the lookup callbacks, starts the future with the default marker and stores it so
     * that the next lookup or onDestroy can cancel it.
     */
    private void startChannelLookup(ObservableFuture<Channel> lookup) {
        ObservableFuture<Channel> observableFuture2 = lookup.onSuccess(new ProviderLoadedCallback(this)).onError(new ProvidersErrorCallback(this));
        observableFuture2.start(Markers.defaultMarker());
        this.providersRequest = observableFuture2;
    }

    // The same lookup for a station id, as a link names it.
    public final void loadStation(String stationId) {
        ObservableFuture<Channel> observableFuture = this.providersRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        this.loading.set(true);
        startChannelLookup(this.channelRepository.findChannelByStationId(!this.networkState.isAnonymous(), stationId));
    }

    @Override
    public void onDestroy() {
        // Cancels each pending request of this model, in any of the three kinds, before running
        // the base teardown.
        ObservableFuture<Channel> observableFuture = this.providersRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        ObservableFuture<ChannelGuide> observableFuture2 = this.channelsRequest;
        if (observableFuture2 != null) {
            observableFuture2.cancel();
        }
        ObservableFuture<Provider> observableFuture3 = this.detailsRequest;
        if (observableFuture3 != null) {
            observableFuture3.cancel();
        }
        super.onDestroy();
    }

    /**
     * A null or empty list leaves the previous logo in place. Otherwise the first image found for
     * the large, medium or small station-logo keys is stored, with the keys given from large to
     * small.
     */
    public final void setLogos(List<Image> list) {
        if (list != null && !list.isEmpty()) {
            this.logos.set(ImageUrlsKt.findFirstImage(list, "station-logo-large", "station-logo-medium", "station-logo-small"));
        }
    }
}
