package app.continuewatching;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;

/**
 * Binds a bookmark into a DetailViewModel using the fragment's getLifecycleOwner() value. Arguments arrive as the
 * view model first, then the bookmark.
 */
public final class ItemActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object detailViewModel, Object bookmark) {
        onItemAction((DetailViewModel) detailViewModel, (Bookmark) bookmark);
        return Unit.INSTANCE;
    }

    public final void onItemAction(DetailViewModel detailViewModel, Bookmark item) {
        detailViewModel.bindItem(fragment.getLifecycleOwner(), item);
    }

    public ItemActionHandler(ContinueWatchingFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
