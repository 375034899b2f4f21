/*
 * Applies a finished search to the view model. It receives an outer pair of (search results,
 * channel guide) together with the already filtered channel list. It stores the replay, vod and
 * channel lists, clears the searching flag, recomputes the empty state and then notifies the
 * callback. The stores must come before the empty-state check, because that check reads the stored
 * lists back.
 */
package app.catalog.search;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.content.MoviesAndSeriesSearchResult;
import app.content.MoviesAndSeriesSearchResultList;
import app.content.SearchResults;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class ResultHandler extends Lambda implements Function1 {
    public final void accept(Pair<Pair<SearchResults, ChannelGuide>, ? extends List<Channel>> pair) {

        Pair<SearchResults, ChannelGuide> channelPair = pair.getFirst();
        SearchResults searchResults = channelPair.getFirst();
        SearchViewModel.access$setReplays$p(this.viewModel, searchResults.getTvPrograms().getEntries());
        SearchViewModel searchViewModel = this.viewModel;
        MoviesAndSeriesSearchResultList moviesAndSeries = searchResults.getMoviesAndSeries();
        // A missing movies-and-series block and a missing entry list both become an empty list, so
        // the empty-state check below never sees null for vods.
        List<MoviesAndSeriesSearchResult> moviesAndSeries2 = moviesAndSeries != null ? moviesAndSeries.getEntries() : null;
        if (moviesAndSeries2 == null) {
            moviesAndSeries2 = kotlin.collections.CollectionsKt.emptyList();
        }
        SearchViewModel.access$setVods$p(searchViewModel, moviesAndSeries2);
        SearchViewModel.access$setChannels$p(this.viewModel, pair.getSecond());
        this.viewModel.getIsSearching().set(false);
        // The empty state is true only when replays, vods and the result of bindResults are all
        // empty; two replays and no vods, for example, give false.
        this.viewModel.getEmptyState().set(SearchViewModel.access$getReplays$p(this.viewModel).isEmpty() && SearchViewModel.access$getVods$p(this.viewModel).isEmpty() && SearchViewModel.access$bindResults(this.viewModel).isEmpty());
        SearchViewModel.access$notifyLoaded(this.viewModel, this.callback);
    }

    @Override
    public Object invoke(Object obj) {
        accept((Pair) obj);
        return Unit.INSTANCE;
    }

    public ResultHandler(SearchViewModel searchViewModel, kotlin.jvm.functions.Function0 callback) {
        super(1);
        this.viewModel = searchViewModel;
        this.callback = callback;
    }

    public final kotlin.jvm.functions.Function0 callback;
    public final SearchViewModel viewModel;
}
