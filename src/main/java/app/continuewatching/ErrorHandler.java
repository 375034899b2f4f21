package app.continuewatching;

import android.content.Context;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

/**
 * Passes the Throwable to LogFacade.error, then starts GenericErrorActivity carrying it, in the
 * fragment's getContext() context.
 */
public final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WatchlistDeleteFragment fragment;

    @Override
    public Object invoke(Object th) {
        showError((Throwable) th);
        return Unit.INSTANCE;
    }

    public final void showError(Throwable it) {
        app.log.LogFacade.error(it);
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context pa = fragment.getContext();
        // getContext() is read twice. A null from either read ends in throw null, so no error screen is
        // started.
        if (pa != null) {
            GenericErrorActivity.IntentBuilder intentBuilder = GenericErrorActivity.Companion;
            Context pa2 = fragment.getContext();
            if (pa2 != null) {
                companion.startActivityInContext(pa, GenericErrorActivity.IntentBuilder.createIntent$default(intentBuilder, pa2, null, null, it, 6, null));
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    public ErrorHandler(WatchlistDeleteFragment fragment2) {
        super(1);
        fragment = fragment2;
    }
}
