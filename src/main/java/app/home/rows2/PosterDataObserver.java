/*
 * Keeps HeaderPosterAdapter's poster list in step with its source. On any property change,
 * whatever the sender or property id, it clears the list, copies in the source's current items and
 * tells the adapter that all data changed.
 */
package app.home.rows2;

import app.channels.list.ChannelStreamItem;

import androidx.databinding.Observable;

import java.util.List;

public final class PosterDataObserver extends Observable.OnPropertyChangedCallback {
    public final HeaderPosterAdapter this$0;

    public PosterDataObserver(HeaderPosterAdapter headerPosterAdapter) {
        this.this$0 = headerPosterAdapter;
    }

    @Override
    public void onPropertyChanged(Observable sender, int i) {
        // Clearing first means that a null source value leaves an empty list, so only the header
        // row remains.
        this.this$0.posters.clear();
        List<ChannelStreamItem> list = (List) this.this$0.posterSource.getItems().get();
        if (list != null) {
            this.this$0.posters.addAll(list);
        }
        this.this$0.notifyDataSetChanged();
    }
}
