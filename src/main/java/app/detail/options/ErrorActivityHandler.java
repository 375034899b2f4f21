/*
 * Error callback for a DetailOptionsFragment that logs every throwable and opens
 * GenericErrorActivity only when ThrowableUtils classifies it as a network error. Any other error
 * is logged and otherwise ignored, and the fragment is left as it was.
 */
package app.detail.options;

import androidx.fragment.app.Fragment;

import app.net.response.ThrowableUtils;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.log.LogFacade;

public final class ErrorActivityHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(Throwable th) {
        LogFacade.error(th);
        if (ThrowableUtils.isNetworkError(th)) {
            Fragment host = this.fragment;
            // requireContext throws if the fragment is detached. The trailing mask 6 sets bits 2
            // and 4 of the Kotlin default-argument helper, so both null slots take their defaults.
            host.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, host.requireContext(), null, null, th, 6, null));
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ErrorActivityHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
