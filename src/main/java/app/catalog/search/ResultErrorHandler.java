package app.catalog.search;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

public final class ResultErrorHandler extends Lambda implements Function1 {
    /**
     * On failure matched terms become an empty list, so terms from an earlier query do not remain.
     */
    public final void handleError(Throwable error) {
        c.h.b.a_2.a(error);
        this.viewModel.getMatchedTerms().set(i.a.l_2.a());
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
