/*
 * Decides from the session permissions whether the extra channel and video search runs for a
 * query. When isBestOfWebEnabled is true, it waits for the access token and then hands off to
 * FetchFunction, which reads this instance's query and view model. Otherwise it returns an already
 * settled future holding two empty lists, so callers get the same pair shape either way.
 */
package app.catalog.search;

import app.account.model.SessionPermissions;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;

import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class SessionFetchFunction extends Lambda<ObservableFuture<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> implements Function1<SessionPermissions, ObservableFuture<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> {
    @Override
    public final ObservableFuture invoke(SessionPermissions permissions) {

        if (permissions.isBestOfWebEnabled()) {
            return this.viewModel.getFeatureFlags().getAccessToken().flatMap(new FetchFunction(this));
        }
        return ObservableFuture.Companion.of(new Pair<>(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
    }

    public SessionFetchFunction(SearchViewModel searchViewModel, String query) {
        super(1);
        this.viewModel = searchViewModel;
        this.query = query;
    }

    public final String query;
    public final SearchViewModel viewModel;
}
