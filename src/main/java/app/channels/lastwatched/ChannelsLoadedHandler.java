/*
 * Success callback for the combined profile and channel feed request, bound to the id of the
 * channel being loaded. It unpacks the pair, derives the playout flag from the profile's
 * favourites, and passes the full channel list to the presenter's updateProgrammes. When the guide
 * has no channel list nothing is passed on, so the presenter keeps the cleared state that
 * loadChannel left.
 */
package app.channels.lastwatched;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.personalization.PersonalizationProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class ChannelsLoadedHandler extends Lambda implements Function1 {
    public final ChannelGuidePresenter presenter;
    public final String channelId;

    public final void handleChannels(Pair<PersonalizationProfile, ChannelGuide> pair) {
        Channel channel;
        PersonalizationProfile profile = pair.component1();
        ChannelGuide guide = pair.component2();
        ChannelGuidePresenter presenter = this.presenter;
        String channelId = this.channelId;
        List<Channel> channels = guide.getChannels();
        if (channels != null) {
            boolean isFavorite = false;
            if (profile != null) {
                List favoriteChannels = profile.getFavoriteChannels();
                if (favoriteChannels != null) {
                    // The channel being loaded, looked up again in the guide
                    Iterator<Channel> it2 = guide.getChannels().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            channel = null;
                            break;
                        }
                        Channel next = it2.next();
                        if (Intrinsics.areEqual(next.getId(), channelId)) {
                            channel = next;
                            break;
                        }
                    }
                    // True only when the profile's favourites contain the first station logo value
                    // of the matching channel. A null profile or a null favourites list leaves it
                    // false, and a channel missing from the guide looks up null instead.
                    isFavorite = CollectionsKt.contains(favoriteChannels, channel != null ? channel.getFirstStationLogo() : null);
                }
            }
            // updateProgrammes throws IllegalStateException if channelId is absent from channels.
            ChannelGuidePresenter.access$updateProgrammes(presenter, channelId, channels, isFavorite);
        }
    }

    public ChannelsLoadedHandler(ChannelGuidePresenter channelGuidePresenter, String channelId) {
        super(1);
        this.presenter = channelGuidePresenter;
        this.channelId = channelId;
    }

    @Override
    public Object invoke(Object obj) {
        handleChannels((Pair) obj);
        return Unit.INSTANCE;
    }
}
