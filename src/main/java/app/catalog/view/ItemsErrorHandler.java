/*
 * Handles a failed purchases load for ListViewModel by logging the throwable, emptying the item
 * list and raising the error state. ResultMapper, the success path, sets the same error state
 * according to whether its mapped list is empty.
 */
package app.catalog.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsErrorHandler extends Lambda implements Function1 {
    public final void handleError(Throwable error) {
        app.log.LogFacade.error(error);
        viewModel.getItems().set(kotlin.collections.CollectionsKt.emptyList());
        viewModel.getErrorState().set(true);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ItemsErrorHandler(ListViewModel listViewModel) {
        super(1);
        this.viewModel = listViewModel;
    }

    public final ListViewModel viewModel;
}
