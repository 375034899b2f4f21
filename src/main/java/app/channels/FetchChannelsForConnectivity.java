/*
 * Maps the Boolean from the personalization prerequisite check to a channel guide paired with
 * favourite ids. Signed-in sessions load the primary feed and anonymous ones the secondary feed,
 * and the guide then goes to ResolveChannelsIfNeeded.
 */
package app.channels;

import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;

import java.util.Set;

public final class FetchChannelsForConnectivity extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    
    public final ChannelRepository repository;
    public final boolean fetchRemote;

    public FetchChannelsForConnectivity(ChannelRepository parent, boolean fetchRemote) {
        super(1);
        this.repository = parent;
        this.fetchRemote = fetchRemote;
    }

    public final ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>> fetch(boolean allowHidden) {
        final ChannelRepository parent = repository;
        {
            return parent.getChannelFeed(!ChannelRepository.getNetworkState(parent).isAnonymous()).flatMap(new ResolveChannelsIfNeeded(this, allowHidden));
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The value is cast to Boolean and unboxed for fetch, so a null value throws
        // NullPointerException here.
        return fetch(((Boolean) obj));
    }
}
