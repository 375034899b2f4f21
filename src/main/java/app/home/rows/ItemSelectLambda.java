/*
 * One-argument function that forwards a bookmark, together with the DetailViewModel captured at
 * construction, to the owning ContinueWatchingAdapter's item-click function. invoke casts its
 * argument to Bookmark and returns Unit.
 */
package app.home.rows;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectLambda extends Lambda implements Function1 {
    public final ContinueWatchingAdapter adapter;
    public final DetailViewModel viewModel;

    public ItemSelectLambda(ContinueWatchingAdapter adapter, DetailViewModel viewModel) {
        super(1);
        this.adapter = adapter;
        this.viewModel = viewModel;
    }

    public final void invokeSelect(Bookmark bookmark) {
        ContinueWatchingAdapter.getOnItemClick(this.adapter).invoke(this.viewModel, bookmark);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Bookmark argument fails here with ClassCastException.
        invokeSelect((Bookmark) o);
        return Unit.INSTANCE;
    }
}
