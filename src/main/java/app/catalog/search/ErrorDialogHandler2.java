/*
 * Handles a search failure of any kind by logging it and opening the generic error activity built
 * from the throwable. It then puts the search screen into its empty state with the searching flag
 * cleared. Unlike the other failure handlers in this package, it does not check for network errors
 * and triggers no rebind.
 */
package app.catalog.search;

import android.content.Context;
import android.content.Intent;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class ErrorDialogHandler2 extends Lambda implements Function1 {
    public final SearchViewModel presenter;

    public final void handleError(Throwable it) {
        LogFacade.error(it);
        Context context = SearchViewModel.getContext(presenter);
        // Only the context and the throwable are given; the remaining intent options are left to
        // the factory's defaults.
        Intent intent = GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, SearchViewModel.getContext(presenter), null, null, it, 6, null);
        BaseApplication.Companion.startActivityInContext(context, intent);
        presenter.getIsSearching().set(false);
        presenter.getEmptyState().set(true);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler2(SearchViewModel presenter) {
        super(1);
        this.presenter = presenter;
    }
}
