/*
 * Publishes a successful suggestions list straight into the view model's observable suggestions
 * field, replacing what was there. On failure, ForwardErrorHandler writes an empty list to that
 * field instead.
 */
package app.catalog.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class ForwardListHandler extends Lambda implements Function1 {
    public final void accept(List<String> list) {
        this.viewModel.getSuggestions().set(list);
    }

    @Override
    public Object invoke(Object obj) {
        accept((List) obj);
        return Unit.INSTANCE;
    }

    public ForwardListHandler(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
