/*
 * Writes a successful matched-terms list into the view model's observable matchedTerms field,
 * replacing the previous value. When the lookup fails, ResultErrorHandler resets that same field
 * to an empty list.
 */
package app.catalog.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import app.catalog.screens.search.SearchViewModel;

public final class ResultListHandler extends Lambda implements Function1 {
    public final void accept(List<String> list) {
        this.viewModel.getMatchedTerms().set(list);
    }

    @Override
    public Object invoke(Object obj) {
        accept((List) obj);
        return Unit.INSTANCE;
    }

    public ResultListHandler(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
