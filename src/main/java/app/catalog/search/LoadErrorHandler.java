/*
 * Follows the same split as the channel failure handler, but for general results. Network errors
 * open the generic error activity and return. Any other error ends searching, sets the empty state
 * and rebinds general results through rebindResults with the dismiss callback.
 */
package app.catalog.search;

import android.content.Context;
import android.content.Intent;

import app.base2.BaseApplication;
import app.log.LogFacade;
import app.net.response.ThrowableUtils;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final SearchViewModel presenter;
    public final Function0 onDismiss;

    public final void handleError(Throwable it) {
        LogFacade.error(it);
        if (ThrowableUtils.isNetworkError(it)) {
            // network failures go to the generic error screen instead of the empty state
            Context context = SearchViewModel.getContext(presenter);
            Intent intent = GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, SearchViewModel.getContext(presenter), null, null, it, 6, null);
            BaseApplication.Companion.startActivityInContext(context, intent);
            // isSearching and emptyState stay as they were on this path, and onDismiss is not
            // passed on.
            return;
        }

        presenter.getIsSearching().set(false);
        presenter.getEmptyState().set(true);
        // Called last, after the flags change, so the rebind runs with the empty state already
        // set.
        SearchViewModel.rebindResults(presenter, onDismiss);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public LoadErrorHandler(SearchViewModel presenter, Function0 onDismiss) {
        super(1);
        this.presenter = presenter;
        this.onDismiss = onDismiss;
    }
}
