/*
 * Chooses where popular searches come from, based on the settings. When getOespVersion() equals 3,
 * it sets the view model's canPaginate flag to true and calls getPopularSearches. For any other
 * value, 2 for example, it sets the flag to false and calls getPopularSearchesLegacy. The flag is
 * written before the request is made.
 */
package app.catalog.search;

import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class SourceSelector extends Lambda<ObservableFuture<List<? extends String>>> implements Function1<Settings, ObservableFuture<List<? extends String>>> {
    @Override
    public final ObservableFuture invoke(Settings settings2) {

        boolean canPaginate = settings2.getOespVersion() == 3;
        this.viewModel.getCanPaginate().set(canPaginate);
        return canPaginate ? this.viewModel.getSearchRepository().getPopularSearches() : this.viewModel.getSearchRepository().getPopularSearchesLegacy();
    }

    public SourceSelector(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
