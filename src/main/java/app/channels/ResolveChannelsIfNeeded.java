package app.channels;

import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import app.personalization2.PersonalizationRepository;
import i.a.I;
import i.q;

import java.util.Set;

/**
 * Decides whether the favourite profile is loaded for a fetched feed.
 */
public final class ResolveChannelsIfNeeded extends i.f.b.l_2<ObservableFuture<i.k_2<Set<String>, ChannelGuide>>> implements i.f.a.b_2<ChannelGuide, ObservableFuture<i.k_2<Set<String>, ChannelGuide>>> {

    public final boolean fetchRemote;
    public final FetchChannelsForConnectivity repository;

    public ResolveChannelsIfNeeded(FetchChannelsForConnectivity repository, boolean fetchRemote) {
        super(1);
        this.repository = repository;
        this.fetchRemote = fetchRemote;
    }

    @Override
    public final ObservableFuture<i.k_2<Set<String>, ChannelGuide>> invoke(ChannelGuide feed) {
        ObservableFuture channelPair;
        {
            // This flag is the boolean given to FetchChannelsForConnectivity.fetch, not the
            // repository-level fetchRemote.
            if (this.fetchRemote) {
                PersonalizationRepository secondary;
                ChannelRepository parent = this.repository.repository;
                {
                    secondary = ChannelRepository.getFeedSource(parent);
                }
                channelPair = secondary.getCurrentProfile().fetch().flatMap(new ResolveChannelsByIds(this, feed));
            } else {
                // When the flag is false, the profile is never requested and the feed is paired
                // with I.a() as it is.
                channelPair = ObservableFuture.Companion.of(q.a(I.a(), feed));
            }
        }
        return channelPair;
    }
}
