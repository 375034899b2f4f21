/*
 * Handles a failure by logging the throwable and replacing the view model's suggestions with an
 * empty list, so earlier suggestions are not left on screen.
 */
package app.catalog.search;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class EmptyResultHandler extends Lambda implements Function1 {
    public final SearchViewModel presenter;

    public final void handleEmptyResult(Throwable it) {
        LogFacade.error(it);
        presenter.getSuggestions().set(CollectionsKt.emptyList());
    }

    @Override
    public Object invoke(Object p1) {
        handleEmptyResult((Throwable) p1);
        return Unit.INSTANCE;
    }

    public EmptyResultHandler(SearchViewModel presenter) {
        super(1);
        this.presenter = presenter;
    }
}
