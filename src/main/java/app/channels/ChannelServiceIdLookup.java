/*
 * Finds the first channel in a guide whose first station logo equals the requested service id and
 * returns it in a completed future. When nothing matches, or the guide's channel list is null, the
 * future fails with an IllegalStateException.
 */
package app.channels;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class ChannelServiceIdLookup extends kotlin.jvm.internal.Lambda<ObservableFuture<Channel>> implements kotlin.jvm.functions.Function1<ChannelGuide, ObservableFuture<Channel>> {
    public final String serviceId;

    public ChannelServiceIdLookup(String serviceId) {
        super(1);
        this.serviceId = serviceId;
    }

    @Override
    public final ObservableFuture<Channel> invoke(ChannelGuide channelGuide) {
        ObservableFuture observableFuture;
        Object match = null;
        Iterable channels = channelGuide.getChannels();
        if (channels != null) {
            for (Object next : channels) {
                // The comparison is null-safe, so a null serviceId selects the first channel whose
                // logo is also null.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((Channel) next).getFirstStationLogo(), this.serviceId)) {
                    match = next;
                    break;
                }
            }
        }
        Channel channel = (Channel) match;
        if (channel != null) {
            observableFuture = ObservableFuture.Companion.of(channel);
        } else {
            // The failure travels inside the future, so flatMap chains in ChannelRepository see it
            // as a result rather than a thrown exception.
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            observableFuture = future;
            future.onResult(new IllegalStateException("We could not find a channel with serviceId " + this.serviceId));
        }
        return observableFuture;
    }
}
