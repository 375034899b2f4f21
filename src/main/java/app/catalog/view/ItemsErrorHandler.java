package app.catalog.view;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

public final class ItemsErrorHandler extends Lambda implements Function1 {
    /**
     * On failure items become an empty list and errorState is set, matching how ResultMapper shows
     * an empty result.
     */
    public final void handleError(Throwable error) {
        c.h.b.a_2.a(error);
        viewModel.getItems().set(i.a.l_2.a());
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
