/*
 * Reacts to a new value on the focus field. When the id is not null and episodes are already
 * loaded, it fires the adapter's episode callback for the list field, so EpisodesUpdateHandler
 * applies that id. A null id is ignored, so the null that handler writes back after using an id
 * does not start another reload.
 */
package app.ui.recycler.content;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EpisodesQueryHandler extends Lambda implements Function2 {
    public final EpisodesAdapter adapter;
    public final ObservableField episodeList;

    public final void onFocusChanged(String title, Observable.OnPropertyChangedCallback sender) {
        if (title != null && !EpisodesAdapter.getEpisodeList(this.adapter).isEmpty()) {
            EpisodesAdapter.getEpisodeObserver(this.adapter).onPropertyChanged(this.episodeList, 0);
        }

    }

    @Override
    public Object invoke(Object first, Object second) {
        this.onFocusChanged((String)first, (Observable.OnPropertyChangedCallback)second);
        return Unit.INSTANCE;
    }

    public EpisodesQueryHandler(EpisodesAdapter adapter, ObservableField episodeList) {
        super(2);
        this.adapter = adapter;
        this.episodeList = episodeList;
    }
}
