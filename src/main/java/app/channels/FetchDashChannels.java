/*
 * Zero-argument fetch that getChannelFeed(true) hands to primaryCache. It requests channels with
 * the stored allowHidden flag plus the fixed "Orion-DASH" filter string. The reply is filtered
 * through applyChannelFilter via FilterChannelsFunction.
 */
package app.channels;

import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;

public final class FetchDashChannels extends kotlin.jvm.internal.Lambda<ObservableFuture<ChannelGuide>> implements kotlin.jvm.functions.Function0<ObservableFuture<ChannelGuide>> {
    public final ChannelRepository repository;
    public final boolean allowHidden;

    public FetchDashChannels(ChannelRepository channelRepository, boolean allowHidden) {
        super(0);
        this.repository = channelRepository;
        this.allowHidden = allowHidden;
    }

    @Override
    public final ObservableFuture<ChannelGuide> invoke() {
        ChannelRepository repository = this.repository;
        return repository.createRequest(ChannelGuide.class, ChannelRepository.getChannelsService(repository).getChannels(null, null, Boolean.valueOf(this.allowHidden), Boolean.valueOf(true), "Orion-DASH", null, null, null, null, null, null), new FilterChannelsFunction(this.repository), null);
    }
}
