/*
 * Kotlin lambda that takes an Intent and starts it from the held DetailActivity with
 * startActivityForResult and request code 22. The outcome returns to that activity's
 * onActivityResult under that code.
 */
package app.detail.bind;

import android.content.Intent;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DetailActivityResultLambda extends Lambda<Unit> implements
        Function1<Intent, Unit> {
    public final DetailActivity activity;

    @Override
    public Unit invoke(Intent intent) {
        launchForResult(intent);
        return Unit.INSTANCE;
    }

    public final void launchForResult(Intent intent) {
        activity.startActivityForResult(intent, 22);
    }

    public DetailActivityResultLambda(DetailActivity detailActivity) {
        super(1);
        activity = detailActivity;
    }
}
