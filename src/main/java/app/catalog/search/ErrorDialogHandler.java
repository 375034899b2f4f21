/*
 * Handles a failed search by logging the throwable and then opening the generic error screen with
 * that throwable attached. The screen is started from the search view model's context. invoke
 * casts its argument to Throwable, so the handler can be passed wherever a one-argument function
 * is expected.
 */
package app.catalog.search;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.catalog.screens.search.SearchViewModel;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    public final void handleError(Throwable error) {
        app.log.LogFacade.error(error);
        // The start call and the intent builder both take the same view model context.
        BaseApplication.Companion.startActivityInContext(SearchViewModel.access$getContext$p(this.viewModel), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, SearchViewModel.access$getContext$p(this.viewModel), null, null, error, 6, null));
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
