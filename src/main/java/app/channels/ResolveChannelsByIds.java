package app.channels;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import i.a.I;
import i.a.u;
import i.q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Pairs the profile's favourite channel ids with a guide. Depending on the repository's flag, the
 * guide is either the whole feed or the favourites only.
 */
public final class ResolveChannelsByIds extends i.f.b.l_2<ObservableFuture<i.k_2<Set<String>, ChannelGuide>>> implements i.f.a.b_2<PersonalizationProfile, ObservableFuture<i.k_2<Set<String>, ChannelGuide>>> {

    public final ChannelGuide feed;
    public final ResolveChannelsIfNeeded resolver;

    public ResolveChannelsByIds(ResolveChannelsIfNeeded resolver, final ChannelGuide feed) {
        super(1);
        this.resolver = resolver;
        this.feed = feed;
    }

    @Override
    public final ObservableFuture<i.k_2<Set<String>, ChannelGuide>> invoke(PersonalizationProfile profile) {
        Iterable ids;
        {
            List<String> favorites;
            // A null profile or a null favourites list falls back to I.a(), so a missing profile
            // is not an error.
            if (profile != null && (favorites = profile.getFavoriteChannels()) != null) {
                ids = u.o(favorites);
            } else {
                ids = null;
            }
            if (ids == null) {
                ids = I.a();
            }
        }
        ObservableFuture observableFuture;
        final boolean fetchFavorites = this.resolver.repository.fetchRemote;
        // This flag comes from the FetchChannelsForConnectivity owner, not from the resolver's own
        // fetchRemote.
        if (fetchFavorites) {
            final Iterable channels = this.feed.getChannels();
            // Without a channel list there is nothing to match, so the ids are paired with the
            // untouched feed.
            if (channels == null) {
                i.k_2 channelPair = q.a(ids, this.feed);
                return ObservableFuture.Companion.of(channelPair);
            }
            // Collects the channels in the order of the favourite ids
            final ArrayList<Channel> matchedChannels = new ArrayList<>();
            // Each id takes the first channel whose first station logo equals it. Ids without a
            // channel are dropped. For example, ids a, b, c against logos c, a give a then c.
            for (String id : (Iterable<String>) ids) {
                Iterator channelIterator = channels.iterator();
                Object match;
                do {
                    if (!channelIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = channelIterator.next();
                } while (!i.f.b.k_2.a(((Channel) match).getFirstStationLogo(), id));
                Channel it = (Channel) match;
                if (it != null) {
                    matchedChannels.add(it);
                }
            }
            // The new guide carries only the matched channels. Id, title, counts and dates are all
            // null.
            i.k_2 channelPair = q.a(ids, new ChannelGuide(matchedChannels, null, null, null, null, null, null));
            observableFuture = ObservableFuture.Companion.of(channelPair);
        } else {
            i.k_2 channelPair = q.a(ids, this.feed);
            observableFuture = ObservableFuture.Companion.of(channelPair);
        }
        return observableFuture;
    }
}
