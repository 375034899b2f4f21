/*
 * Success handler that stores a fetched list of suggestion strings in the view model's suggestions
 * field, replacing what was there, with no filtering.
 */
package app.catalog.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class SuggestionsHandler extends Lambda implements Function1 {
    public final SearchViewModel presenter;

    public final void showSuggestions(List<String> it) {
        presenter.getSuggestions().set(it);
    }

    @Override
    public Object invoke(Object p1) {
        showSuggestions((List<String>) p1);
        return Unit.INSTANCE;
    }

    public SuggestionsHandler(SearchViewModel presenter) {
        super(1);
        this.presenter = presenter;
    }
}
