/*
 * Chooses which SearchViewModel loader fetches search content once the Settings for a query
 * arrive. It forwards the same view model, lifecycle owner, query and callback to the path it
 * picks.
 */
package app.catalog.search;

import app.settings.model.Settings;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class ContentResultHandler extends Lambda implements Function1 {
    public final SearchViewModel presenter;
    public final LifecycleOwner lifecycleOwner;
    public final String query;
    public final Function0 onResult;

    public final void handleResult(Settings response) {
        // Only version 3 takes the movies-and-series loader and returns early. Any other value,
        // for example 2 or 4, falls through to the channel page loader.
        if (response.getOespVersion() == 3) {
            SearchViewModel.loadMoviesAndSeries(presenter, lifecycleOwner, query, response, onResult);
            return;
        }

        SearchViewModel.loadChannelPage(presenter, lifecycleOwner, query, response, onResult);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Settings argument fails the cast; a null one passes the cast but fails at the
        // version read.
        handleResult((Settings) p1);
        return Unit.INSTANCE;
    }

    public ContentResultHandler(SearchViewModel presenter, LifecycleOwner lifecycleOwner, String query, Function0 onResult) {
        super(1);
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
        this.query = query;
        this.onResult = onResult;
    }
}
