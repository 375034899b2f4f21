/*
 * Error callback that dismisses the options dialog, logs the throwable and opens
 * GenericErrorActivity for it. Unlike the network-only handlers, it does this for any throwable,
 * but only while the fragment still has a context.
 */
package app.detail.options;

import android.content.Context;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.log.LogFacade;

public final class ErrorDialogHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(Throwable th) {
        this.fragment.dismiss();
        LogFacade.error(th);
        // getContext is used instead of requireContext so a detached fragment does not throw; in
        // that case the error is only logged.
        Context context = this.fragment.getContext();
        if (context != null) {
            this.fragment.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, context, null, null, th, 6, null));
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ErrorDialogHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
