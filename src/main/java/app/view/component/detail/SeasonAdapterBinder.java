/*
 * Two-argument Kotlin function that installs an EpisodesAdapter on a DetailSeasonView; the
 * property-change callback argument is ignored.
 */
package app.view.component.detail;

import app.ui.recycler.content.EpisodesAdapter;

import androidx.databinding.Observable;

import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeasonAdapterBinder extends Lambda implements Function2 {
    public final DetailSeasonView view;

    public final void bindAdapter(EpisodesAdapter episodesAdapter, Observable.OnPropertyChangedCallback entry) {
        // Order of steps: the episode list gets the adapter first, then the view records it,
        // restores its saved state and is notified last, so each later step runs with the new
        // adapter already in place.
        DetailSeasonView.getBinding(view).episodeList.setAdapter(episodesAdapter);
        DetailSeasonView.setSeasonAdapter(view, episodesAdapter);
        view.restoreAdapterState();
        view.notifyAdapterAttached();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        bindAdapter((EpisodesAdapter) p1, (Observable.OnPropertyChangedCallback) p2);
        return Unit.INSTANCE;
    }

    public SeasonAdapterBinder(DetailSeasonView detailSeasonView) {
        super(2);
        view = detailSeasonView;
    }
}
