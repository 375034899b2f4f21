/*
 * Click callback for one continue-watching row: it pairs the tapped bookmark with that row's own
 * DetailViewModel and forwards both to the adapter's onItemClick. invoke casts its argument, so a
 * non-Bookmark value throws ClassCastException.
 */
package app.episode.adapter;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectedLambda extends Lambda implements Function1 {
    public final ContinueWatchingAdapter adapter;
    public final DetailViewModel item;

    public final void onItemClick(Bookmark bookmark) {
        adapter.onItemClick.invoke(item, bookmark);
    }

    public Object invoke(Object value) {
        this.onItemClick((Bookmark)value);
        return Unit.INSTANCE;
    }

    public ItemSelectedLambda(ContinueWatchingAdapter adapter, DetailViewModel item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }
}
