/*
 * Runnable that calls PageFragment's showPendingDetail accessor with the fragment and channel
 * captured at construction.
 */
package app.home.live;

import app.guide.model.Channel;

public final class PlayRunnable implements Runnable {
    public final PageFragment fragment;
    public final Channel item;

    @Override
    public final void run() {
        PageFragment.access$showPendingDetail(this.fragment, this.item);
    }

    public PlayRunnable(PageFragment fragment, Channel item) {
        this.fragment = fragment;
        this.item = item;
    }
}
