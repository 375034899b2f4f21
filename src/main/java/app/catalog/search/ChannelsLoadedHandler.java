/*
 * Consumes the combined result of a search and pushes it into the search screen's SearchViewModel.
 * The input is a Triple of general search results, a pair of channel and video lists, and session
 * permissions. General results become the view model's results through its companion builder.
 * Channels and videos become SearchResultItem rows in one series list. Only after both lists are
 * stored does it clear the searching flag and ask the view model to rebind channel results with
 * the supplied callback.
 */
package app.catalog.search;

import app.account.model.SessionPermissions;
import app.content.SearchResult;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;
import app.settings.model.Settings;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class ChannelsLoadedHandler extends Lambda implements Function1 {
    public final SearchViewModel presenter;
    /**
     * Settings passed on to the results builder; they are held from construction, not read from
     * the Triple.
     */
    public final Settings response;
    public final Function0 onSuccess;

    public final void handleChannels(Triple<? extends List<SearchResult>, ? extends Pair<? extends List<FrequencyChannel>, ? extends List<FrequencyVideo>>, SessionPermissions> it) {
        final List<SearchResult> results = it.getFirst();
        final Pair<? extends List<FrequencyChannel>, ? extends List<FrequencyVideo>> mediaResults = it.getSecond();
        final SessionPermissions permissions = it.getThird();
        SearchViewModel.setResults(presenter, SearchViewModel.Companion.buildResults(SearchViewModel.getContext(presenter), presenter.getQuery(), results, response, permissions));
        List<FrequencyChannel> channels = mediaResults.component1();
        List<FrequencyVideo> videos = mediaResults.component2();
        // Capacity is the list size, or 10 when the value is not a Collection. Channels go in
        // first: with 2 channels and 3 videos the series list holds 5 items, with the channels at
        // indices 0 and 1.
        Collection<SearchResultItem> channelItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
        for (FrequencyChannel channel : channels) {
            // Channel rows carry kind 1 and a null program.
            channelItems.add(new SearchResultItem(1, channel.getTitle(), channel, null));
        }
        Collection<SearchResultItem> videoItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
        for (FrequencyVideo video : videos) {
            // Video rows carry kind 0 and a null channel.
            videoItems.add(new SearchResultItem(0, video.getTitle(), null, video));
        }
        SearchViewModel.setSeriesList(presenter, CollectionsKt.plus(channelItems, videoItems));
        // Cleared only after both lists are set, so the flag changes once the new rows are already
        // stored.
        presenter.getIsSearching().set(false);
        SearchViewModel.rebindChannelResults(presenter, onSuccess);
    }

    @Override
    public Object invoke(Object p1) {
        // Unchecked cast: an argument that is not a Triple throws ClassCastException before the
        // view model is touched.
        handleChannels((Triple) p1);
        return Unit.INSTANCE;
    }

    public ChannelsLoadedHandler(SearchViewModel presenter, Settings response, Function0 onSuccess) {
        super(1);
        this.presenter = presenter;
        this.response = response;
        this.onSuccess = onSuccess;
    }
}
