/*
 * Applies a load result to a DetailActivity: loading shows while success is false. On success, the
 * binding is rebound, the view is scrolled, and focus is updated.
 */
package app.detail.bind;

import android.os.Handler;
import android.os.Looper;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DetailResultCallback extends Lambda<Unit> implements
        Function2<Boolean, androidx.databinding.Observable.OnPropertyChangedCallback, Unit> {
    public final DetailActivity activity;

    @Override
    public Unit invoke(Boolean success, androidx.databinding.Observable.OnPropertyChangedCallback resultHolder) {
        onResult(success, resultHolder);
        return Unit.INSTANCE;
    }

    public final void onResult(boolean success, androidx.databinding.Observable.OnPropertyChangedCallback resultHolder) {
        DetailActivity.getBinding(activity).setLoading(!success);
        if (!success) {
            return;
        }

        // The rebind is posted rather than run, so invalidateAll happens after this method returns
        // and after the scroll call below.
        new Handler(Looper.getMainLooper()).post(new DetailShowRunnable(this));

        DetailActivity activity = this.activity;
        // Scroll-to-top receives true only when the activity's focus state is -1.
        DetailActivity.forwardScrollToTop(activity, DetailActivity.getFocusState(activity) == -1);

        // If the top is 0 or less, updateFocus is deferred to a later message on this thread's
        // looper; otherwise it runs at once.
        if (DetailActivity.getBinding(activity).scrollView.getTop() <= 0) {
            new Handler().post(new DetailRefreshRunnable(this));
        } else {
            DetailActivity.updateFocus(activity);
        }
    }

    public DetailResultCallback(DetailActivity detailActivity) {
        super(2);
        activity = detailActivity;
    }
}
