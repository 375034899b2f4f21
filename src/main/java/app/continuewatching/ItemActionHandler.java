package app.continuewatching;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import i.x;

/**
 * Binds a bookmark into a DetailViewModel using the fragment's d() value. Arguments arrive as the
 * view model first, then the bookmark.
 */
public final class ItemActionHandler extends i.f.b.l_2 implements i.f.a.c_2 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object detailViewModel, Object bookmark) {
        onItemAction((DetailViewModel) detailViewModel, (Bookmark) bookmark);
        return x.a;
    }

    public final void onItemAction(DetailViewModel detailViewModel, Bookmark item) {
        detailViewModel.bindItem(fragment.d(), item);
    }

    public ItemActionHandler(ContinueWatchingFragment fragment2) {
        super(2);
        fragment = fragment2;
    }
}
