package app.continuewatching;

import app.bookmark.Bookmark;

import i.x;

/**
 * Forwards a clicked item to the fragment, which starts its playback intent. A non-Bookmark
 * argument fails the cast.
 */
public final class ItemClickListener extends i.f.b.l_2 implements i.f.a.b_2 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object bookmark) {
        onItemClicked((Bookmark) bookmark);
        return x.a;
    }

    public final void onItemClicked(Bookmark item) {
        ContinueWatchingFragment.handleItemSelected(fragment, item);
    }

    public ItemClickListener(ContinueWatchingFragment fragment2) {
        super(1);
        fragment = fragment2;
    }
}
