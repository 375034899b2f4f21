/*
 * Pairs the set of favourite channel ids from the current personalization profile with a channel
 * guide. When the enclosing FetchChannelsForConnectivity was created with fetchRemote true, the
 * guide is narrowed to the favourites, in favourite order. Otherwise, or when the feed has no
 * channel list, the original feed passes through unchanged.
 */
package app.channels;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ResolveChannelsByIds extends kotlin.jvm.internal.Lambda<ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>>> implements kotlin.jvm.functions.Function1<PersonalizationProfile, ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>>> {

    public final ChannelGuide feed;
    public final ResolveChannelsIfNeeded resolver;

    public ResolveChannelsByIds(ResolveChannelsIfNeeded resolver, final ChannelGuide feed) {
        super(1);
        this.resolver = resolver;
        this.feed = feed;
    }

    @Override
    public final ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>> invoke(PersonalizationProfile profile) {
        Iterable ids;
        {
            List<String> favorites;
            // A null profile or a null favourites list falls back to SetsKt.emptySet(), so a missing profile
            // is not an error.
            if (profile != null && (favorites = profile.getFavoriteChannels()) != null) {
                // toSet drops duplicate ids and keeps first-seen order, so the list x, y, x yields
                // x, y.
                ids = CollectionsKt.toSet(favorites);
            } else {
                ids = null;
            }
            if (ids == null) {
                ids = SetsKt.emptySet();
            }
        }
        ObservableFuture observableFuture;
        // This reads the outer flag passed to refreshChannelIds, not ResolveChannelsIfNeeded's own
        // fetchRemote.
        final boolean fetchFavorites = this.resolver.repository.fetchRemote;
        if (fetchFavorites) {
            final Iterable channels = this.feed.getChannels();
            if (channels == null) {
                kotlin.Pair channelPair = TuplesKt.to(ids, this.feed);
                return ObservableFuture.Companion.of(channelPair);
            }
            // Collects the channels in the order of the favourite ids
            final ArrayList<Channel> matchedChannels = new ArrayList<>();
            // Each id starts a fresh iterator over the channels and takes the first channel whose
            // first station logo equals it; an id with no match adds nothing. Example: ids x, y, z
            // over logos y, x give channels x then y.
            for (String id : (Iterable<String>) ids) {
                Iterator channelIterator = channels.iterator();
                Object match;
                do {
                    if (!channelIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = channelIterator.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Channel) match).getFirstStationLogo(), id));
                Channel it = (Channel) match;
                if (it != null) {
                    matchedChannels.add(it);
                }
            }
            // The narrowed guide carries only the channel list, with name, code, counts and
            // timestamps all null.
            kotlin.Pair channelPair = TuplesKt.to(ids, new ChannelGuide(matchedChannels, null, null, null, null, null, null));
            observableFuture = ObservableFuture.Companion.of(channelPair);
        } else {
            kotlin.Pair channelPair = TuplesKt.to(ids, this.feed);
            observableFuture = ObservableFuture.Companion.of(channelPair);
        }
        return observableFuture;
    }
}
