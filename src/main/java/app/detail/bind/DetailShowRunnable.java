/*
 * Calls invalidateAll on the activity's binding so every bound expression is re-evaluated.
 * DetailResultCallback posts it to the main looper after a successful load.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

public final class DetailShowRunnable implements Runnable {
    public final DetailResultCallback activity;

    @Override
    public final void run() {
        DetailActivity.getBinding(activity.activity).invalidateAll();
    }

    public DetailShowRunnable(DetailResultCallback detailActivity) {
        activity = detailActivity;
    }
}
