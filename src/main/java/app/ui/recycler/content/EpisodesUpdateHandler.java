/*
 * Installs a changed episode list into its EpisodesAdapter, then applies any pending focus
 * request. A null list becomes empty, and every row is redrawn. Whether a focus id existed is read
 * before the focus id is overwritten, because that earlier value decides whether the new id is
 * kept.
 */
package app.ui.recycler.content;

import androidx.databinding.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EpisodesUpdateHandler extends Lambda implements Function2 {
    public final EpisodesAdapter adapter;

    public final void onEpisodesChanged(List<SeasonItem> list, Observable.OnPropertyChangedCallback sender) {
        if (null == list) {
            list =  CollectionsKt.emptyList();
        }

        EpisodesAdapter.setEpisodes(this.adapter, list);
        this.adapter.notifyDataSetChanged();
        boolean retainFocus = null != EpisodesAdapter.getTitleOf(this.adapter);
        // Sets the requested id as the focus id, scrolls to it without animation, and drops it when
        // nothing was focused.
        EpisodesAdapter.setTitleText(this.adapter, (String)EpisodesAdapter.getFocusObserver(this.adapter).get());
        EpisodesAdapter.setFocusState(this.adapter, false);
        if (!retainFocus) {
            EpisodesAdapter.setTitleText(this.adapter, (String)null);
        }

        // Passes a pending id to setFocusOldId and clears the field, so each requested id is
        // applied once; clearing fires EpisodesQueryHandler, which ignores null.
        if (null != EpisodesAdapter.getFocusObserver(this.adapter).get()) {
            EpisodesAdapter.setFocusedTitle(this.adapter, (String)EpisodesAdapter.getFocusObserver(this.adapter).get());
            EpisodesAdapter.getFocusObserver(this.adapter).set((Object)null);
        }

    }

    @Override
    public Object invoke(Object first, Object second) {
        this.onEpisodesChanged((List)first, (Observable.OnPropertyChangedCallback)second);
        return Unit.INSTANCE;
    }

    public EpisodesUpdateHandler(EpisodesAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
