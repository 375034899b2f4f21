package app.catalog.search;

import app.account.model.SessionPermissions;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;

import app.observable.w;

import i.Pair;
import i.f.a.Function1;
import i.f.b.Lambda;

import java.util.List;

public final class SessionFetchFunction extends Lambda<w<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> implements Function1<SessionPermissions, w<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> {
    @Override
    public final w invoke(SessionPermissions permissions) {

        if (permissions.getBestOfWebEnabled()) {
            return this.viewModel.getFeatureFlags().getFrequencySession().d(new FetchFunction(this));
        }
        return w.a.a(new Pair<>(i.a.l_2.a(), i.a.l_2.a()));
    }

    public SessionFetchFunction(SearchViewModel searchViewModel, String str) {
        super(1);
        this.viewModel = searchViewModel;
        this.query = str;
    }

    public final String query;
    public final SearchViewModel viewModel;
}
