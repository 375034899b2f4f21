/*
 * Setter given to the secondary ResultBroadcaster. It writes a fetched guide into secondaryFeed
 * under the repository's monitor, which clear and getChannelFeed also hold, and answers Unit.
 */
package app.channels;

import app.guide.model.ChannelGuide;

public final class SetSecondaryChannelFeed extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ChannelRepository repository;

    public SetSecondaryChannelFeed(ChannelRepository parent) {
        super(1);
        this.repository = parent;
    }

    public final void setFeed(ChannelGuide feed) {
        synchronized (repository) {
            {
                ChannelRepository.setSecondaryFeed(repository, feed);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        setFeed(((ChannelGuide) obj));
        return kotlin.Unit.INSTANCE;
    }
}
