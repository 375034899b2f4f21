/*
 * Adapter click callback taking one Bookmark; it forwards the bookmark through
 * ContinueWatchingFragment.handleItemSelected to openItem, which starts the bookmark's playback
 * intent.
 */
package app.continuewatching;

import app.bookmark.Bookmark;

import kotlin.Unit;

public final class ItemClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object bookmark) {
        onItemClicked((Bookmark) bookmark);
        return Unit.INSTANCE;
    }

    public final void onItemClicked(Bookmark item) {
        ContinueWatchingFragment.handleItemSelected(fragment, item);
    }

    public ItemClickListener(ContinueWatchingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
