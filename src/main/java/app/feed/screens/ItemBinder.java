/*
 * A two-argument Kotlin lambda that binds a bookmark to a detail view model, passing the layout
 * fragment's lifecycle owner along with the bookmark.
 */
package app.feed.screens;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda<Unit> implements Function2<DetailViewModel, Bookmark, Unit> {
    public final FeedLayoutFragment fragment;

    public final void bindContent(DetailViewModel detailViewModel, Bookmark bookmark) {
        // The lifecycle owner is read at call time, not when the lambda is built.
        detailViewModel.bindItem(this.fragment.getLifecycleOwner(), bookmark);
    }

    @Override
    public Unit invoke(DetailViewModel detailViewModel, Bookmark bookmark) {
        bindContent(detailViewModel, bookmark);
        return Unit.INSTANCE;
    }

    public ItemBinder(FeedLayoutFragment feedLayoutFragment) {
        super(2);
        fragment = feedLayoutFragment;
    }
}
