package app.catalog.search;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

public final class ForwardErrorHandler extends Lambda implements Function1 {
    /**
     * On failure suggestions become an empty list, so suggestions from an earlier query do not
     * stay visible.
     */
    public final void handleError(Throwable error) {
        c.h.b.a_2.a(error);
        this.viewModel.getSuggestions().set(i.a.l_2.a());
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ForwardErrorHandler(SearchViewModel searchViewModel) {
        super(1);
        this.viewModel = searchViewModel;
    }

    public final SearchViewModel viewModel;
}
