/*
 * Kotlin Function1 used as the item callback of a ContinueWatchingView. It carries the adapter and
 * the DetailViewModel of one holder. On each call it forwards that model, together with the
 * received Bookmark, to the adapter's onItemAction.
 */
package app.home.rows2;

import app.frequency.rotation.DetailViewModel;
import app.bookmark.Bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectLambda extends Lambda implements Function1 {
    public final ContinueWatchingAdapter this$0;
    public final DetailViewModel viewModel;

    public ItemSelectLambda(ContinueWatchingAdapter continueWatchingAdapter, DetailViewModel detailViewModel) {
        // Arity 1 matches the single Bookmark argument that invoke casts and forwards.
        super(1);
        this.this$0 = continueWatchingAdapter;
        this.viewModel = detailViewModel;
    }

    public final void select(Bookmark bookmark) {
        this.this$0.onItemAction.invoke(this.viewModel, bookmark);
    }

    @Override
    public Object invoke(Object obj) {
        select((Bookmark) obj);
        // The callback's result is always Unit.INSTANCE, so callers get no value from it.
        return Unit.INSTANCE;
    }
}
