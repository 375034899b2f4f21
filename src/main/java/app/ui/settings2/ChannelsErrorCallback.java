/*
 * Failure handler for ResetFragment's channels request: it logs the throwable and reports it
 * through the fragment's settings store under the label "Channels request". It then opens a
 * GenericErrorActivity intent built for that throwable.
 */
package app.ui.settings2;

import android.content.Context;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ResetFragment fragment;

    public ChannelsErrorCallback(ResetFragment resetFragment) {
        super(1);
        this.fragment = resetFragment;
    }

    @Override
    public Unit invoke(Throwable th) {
        onChannelsError(th);
        return Unit.INSTANCE;
    }

    public final void onChannelsError(Throwable throwable) {
        LogFacade.error(throwable);
        this.fragment.getSettingsStore().sendError("Channels request", throwable);
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = this.fragment.getContext();
        // The fragment must still be attached. A null context throws NullPointerException and
        // nothing is launched, although the error has already been logged and sent.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        GenericErrorActivity.IntentBuilder intentBuilder = GenericErrorActivity.Companion;
        Context context2 = this.fragment.getContext();
        if (context2 != null) {
            // Mask 6 marks the two null parameters so they take the builder's declared defaults.
            companion.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(intentBuilder, context2, null, null, throwable, 6, null));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
