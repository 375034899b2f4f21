/*
 * Handles a failed watchlist load for SortableListModel. The list is emptied and the loading flag
 * is cleared first, so even a silent 404 leaves no stale items and no loading state. Any other
 * failure is logged and opens the generic error screen from the model's context.
 */
package app.catalog.view;

import app.base2.BaseApplication;
import app.net.response.ResponseUtils;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class ListErrorHandler extends Lambda implements Function1 {
    public final void handleError(Throwable error) {
        this.model.getItems().set(kotlin.collections.CollectionsKt.emptyList());
        this.model.getLoading().set(false);
        // The unwrapped throwable is used only for the 404 check; the original error is what gets
        // logged and passed to the error screen.
        Throwable unwrappedException = ResponseUtils.unwrapError(error);
        // A 404 means there is nothing to show, so no error screen is opened.
        if (unwrappedException instanceof app.retrofit.HttpErrorException) {
            Response response = ((app.retrofit.HttpErrorException) unwrappedException).getResponse();
            // A null response, or any code other than 404 such as 500, falls through to logging
            // and the error screen.
            if (response != null && response.code() == 404) {
                return;
            }
        }
        app.log.LogFacade.error(error);
        BaseApplication.Companion.startActivityInContext(SortableListModel.access$getContext$p(this.model), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, SortableListModel.access$getContext$p(this.model), null, null, error, 6, null));
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ListErrorHandler(SortableListModel sortableListModel) {
        super(1);
        this.model = sortableListModel;
    }

    public final SortableListModel model;
}
