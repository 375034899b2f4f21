/*
 * Zero-argument fetch that getChannelFeed(false) hands to secondaryCache. It requests channels
 * using the allowHidden flag it was built with and no extra filter string. The reply then runs
 * through the repository's applyChannelFilter via FilterChannelsFunction2.
 */
package app.channels;

import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;

public final class FetchAllChannels extends kotlin.jvm.internal.Lambda<ObservableFuture<ChannelGuide>> implements kotlin.jvm.functions.Function0<ObservableFuture<ChannelGuide>> {
    public final ChannelRepository repository;
    public final boolean allowHidden;

    public FetchAllChannels(ChannelRepository channelRepository, boolean allowHidden) {
        super(0);
        this.repository = channelRepository;
        this.allowHidden = allowHidden;
    }

    @Override
    public final ObservableFuture<ChannelGuide> invoke() {
        ChannelRepository repository = this.repository;
        // The fourth argument is always true here, and the fifth is null, unlike in
        // FetchDashChannels.
        return repository.createRequest(ChannelGuide.class, ChannelRepository.getChannelsService(repository).getChannels(null, null, Boolean.valueOf(this.allowHidden), Boolean.valueOf(true), null, null, null, null, null, null, null), new FilterChannelsFunction2(this.repository), null);
    }
}
