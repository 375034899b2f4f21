/*
 * Calls DetailActivity.updateFocus for the activity of a DetailResultCallback. That callback posts
 * this runnable when the scroll view's top is 0 or less.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

public final class DetailRefreshRunnable implements Runnable {
    public final DetailResultCallback activity;

    public DetailRefreshRunnable(DetailResultCallback detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void run() {
        DetailActivity.updateFocus(activity.activity);
    }
}
