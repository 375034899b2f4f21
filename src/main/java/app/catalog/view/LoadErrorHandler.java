/*
 * Handles a failed continue-watching load for PagedLoader by clearing the pages, setting the
 * loading flag to true, ending the refreshing state and logging the throwable. ValidItemsCallback
 * also sets loading to true whenever no pages remain, so both paths leave the flag the same when
 * nothing is shown.
 */
package app.catalog.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final void handleError(Throwable error) {
        pagedLoader.getPages().clear();
        pagedLoader.getLoading().set(true);
        pagedLoader.getRefreshing().set(false);
        app.log.LogFacade.error(error);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public LoadErrorHandler(PagedLoader pagedLoader) {
        super(1);
        this.pagedLoader = pagedLoader;
    }

    public final PagedLoader pagedLoader;
}
