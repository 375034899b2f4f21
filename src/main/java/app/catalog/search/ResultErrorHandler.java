/*
 * Handles a failed matched-terms lookup by logging the throwable and setting the view model's
 * matched terms to an empty list. It is the failure counterpart of ResultListHandler, which writes
 * the successful list to the same field.
 */
package app.catalog.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class ResultErrorHandler extends Lambda implements Function1 {
    public final void handleError(Throwable error) {
        app.log.LogFacade.error(error);
        this.viewModel.getMatchedTerms().set(kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ResultErrorHandler(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
