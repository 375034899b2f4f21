/*
 * Looks up one channel by id in a channel guide and wraps the outcome in an observable future. The
 * result is the first channel whose id equals the wanted one. When none matches, or the guide has
 * no channel list, the future fails with an IllegalStateException.
 * ChannelRepository.findChannelById chains this after loading a feed.
 */
package app.channels;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class ChannelIdLookup extends kotlin.jvm.internal.Lambda<ObservableFuture<Channel>> implements kotlin.jvm.functions.Function1<ChannelGuide, ObservableFuture<Channel>> {
    public final String channelId;

    public ChannelIdLookup(String channelId) {
        super(1);
        this.channelId = channelId;
    }

    @Override
    public final ObservableFuture<Channel> invoke(ChannelGuide channelGuide) {
        ObservableFuture observableFuture;
        Object match = null;
        Iterable channels = channelGuide.getChannels();
        if (channels != null) {
            for (Object next : channels) {
                // Intrinsics.areEqual is null-safe, so a null channelId matches the first channel
                // whose id is also null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((Channel) next).getId(), this.channelId)) {
                    match = next;
                    break;
                }
            }
        }
        Channel channel = (Channel) match;
        if (channel != null) {
            observableFuture = ObservableFuture.Companion.of(channel);
            if (observableFuture != null) {
                return observableFuture;
            }
        }
        // The failure is returned inside a future rather than thrown, so callers chained with
        // flatMap receive it as a result.
        ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
        observableFuture = future;
        future.onResult(new IllegalStateException("We could not find a channelId " + this.channelId));
        return observableFuture;
    }
}
