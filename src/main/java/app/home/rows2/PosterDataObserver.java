package app.home.rows2;

import app.channels.list.ChannelStreamItem;

import b.h.n_2;

import java.util.List;

/**
 * Mirrors posterSource's items into the adapter's posters list on every change callback.
 */
public final class PosterDataObserver extends n_2.a_2 {
    public final HeaderPosterAdapter this$0;

    public PosterDataObserver(HeaderPosterAdapter headerPosterAdapter) {
        this.this$0 = headerPosterAdapter;
    }

    @Override
    public void a(n_2 sender, int i) {
        // The list is cleared first, so a null source list leaves posters empty and only the
        // header is counted.
        this.this$0.posters.clear();
        List<ChannelStreamItem> list = (List) this.this$0.posterSource.getItems().b();
        if (list != null) {
            this.this$0.posters.addAll(list);
        }
        // B() runs after the copy, so counts and binds read the new posters.
        this.this$0.B();
    }
}
