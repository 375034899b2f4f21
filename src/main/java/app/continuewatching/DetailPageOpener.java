/*
 * Adapts a WatchlistFragment to a one-argument Kotlin function: HeaderPosterAdapter receives it in
 * onCreate, and each call with a ChannelStreamItem ends in the fragment's createDetailPage.
 */
package app.continuewatching;

import app.channels.list.ChannelStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailPageOpener
        extends Lambda
        implements Function1 {

    public final void openDetailPage(ChannelStreamItem receiver) {
        WatchlistFragment.forwardDetailPage(fragment, receiver);
    }

    @Override
    public final Object invoke(Object p1) {
        // Any other argument type fails this cast.
        openDetailPage((ChannelStreamItem) p1);
        return Unit.INSTANCE;
    }

    public DetailPageOpener(WatchlistFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final WatchlistFragment fragment;
}
