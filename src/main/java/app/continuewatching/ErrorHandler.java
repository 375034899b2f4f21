package app.continuewatching;

import android.content.Context;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import i.x;

/**
 * Passes the Throwable to c.h.b.a_2.a, then starts GenericErrorActivity carrying it, in the
 * fragment's pa() context.
 */
public final class ErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final WatchlistDeleteFragment fragment;

    @Override
    public Object invoke(Object th) {
        showError((Throwable) th);
        return x.a;
    }

    public final void showError(Throwable it) {
        c.h.b.a_2.a(it);
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context pa = fragment.pa();
        // pa() is read twice. A null from either read ends in throw null, so no error screen is
        // started.
        if (pa != null) {
            GenericErrorActivity.IntentBuilder intentBuilder = GenericErrorActivity.IntentBuilder;
            Context pa2 = fragment.pa();
            if (pa2 != null) {
                companion.startActivityInContext(pa, GenericErrorActivity.IntentBuilder.createIntent$default(intentBuilder, pa2, null, null, it, 6, null));
            } else {
                i.f.b.k_2.a();
                throw null;
            }
        } else {
            i.f.b.k_2.a();
            throw null;
        }
    }

    public ErrorHandler(WatchlistDeleteFragment fragment2) {
        super(1);
        fragment = fragment2;
    }
}
