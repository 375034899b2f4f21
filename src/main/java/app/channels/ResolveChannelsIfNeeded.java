/*
 * Decides, for each loaded channel guide, whether favourite ids are needed. When the flag is set,
 * it asks the personalization repository for the current profile and lets ResolveChannelsByIds
 * build the id set and, depending on the outer flag, a narrowed guide.
 */
package app.channels;

import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import app.personalization2.PersonalizationRepository;
import kotlin.collections.SetsKt;
import kotlin.TuplesKt;

import java.util.Set;

public final class ResolveChannelsIfNeeded extends kotlin.jvm.internal.Lambda<ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>>> implements kotlin.jvm.functions.Function1<ChannelGuide, ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>>> {

    /**
     * This flag is the Boolean that FetchChannelsForConnectivity.fetch received from the
     * prerequisite check.
     */
    public final boolean fetchRemote;
    /**
     * The enclosing FetchChannelsForConnectivity, through which ResolveChannelsByIds reaches the
     * repository and the outer fetchRemote.
     */
    public final FetchChannelsForConnectivity repository;

    public ResolveChannelsIfNeeded(FetchChannelsForConnectivity repository, boolean fetchRemote) {
        super(1);
        this.repository = repository;
        this.fetchRemote = fetchRemote;
    }

    @Override
    public final ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>> invoke(ChannelGuide feed) {
        ObservableFuture channelPair;
        {
            if (this.fetchRemote) {
                PersonalizationRepository secondary;
                ChannelRepository parent = this.repository.repository;
                {
                    secondary = ChannelRepository.getFeedSource(parent);
                }
                channelPair = secondary.getCurrentProfile().flatMap(new ResolveChannelsByIds(this, feed));
            } else {
                // When the flag is false, the profile is never requested and the feed is paired
                // with SetsKt.emptySet() as it is.
                channelPair = ObservableFuture.Companion.of(TuplesKt.to(SetsKt.emptySet(), feed));
            }
        }
        return channelPair;
    }
}
