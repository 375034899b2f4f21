/*
 * Error callback that treats HTTP 404 as an expected result. It logs every other failure, then
 * either opens GenericErrorActivity for network errors or, for any other error, puts the fragment
 * into the same settled, unscheduled state as LoadedStateHandler without touching singleRecording.
 */
package app.detail.options;

import androidx.fragment.app.Fragment;

import app.net.response.ResponseUtils;
import app.net.response.ThrowableUtils;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import okhttp3.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.retrofit.HttpErrorException;
import app.log.LogFacade;

public final class NotFoundAwareErrorHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(Throwable th) {
        Response response;
        // The throwable is unwrapped first, so an HttpErrorException wrapped inside another
        // exception still yields its status code. Anything that is not an HttpErrorException, or
        // has no response, leaves num null.
        Throwable unwrapError = ResponseUtils.unwrapError(th);
        Integer num = null;
        if (!(unwrapError instanceof HttpErrorException)) {
            unwrapError = null;
        }
        HttpErrorException httpErrorException = (HttpErrorException) unwrapError;
        if (!(httpErrorException == null || (response = httpErrorException.getResponse()) == null)) {
            num = Integer.valueOf(response.code());
        }
        // For example, a wrapped response with code 404 gives num 404 and is not logged, while an
        // error with no HTTP response leaves num null and is logged.
        if (!(num != null && num.intValue() == 404)) {
            LogFacade.error(th);
        }
        // The network check is made on the original throwable, not on the unwrapped one.
        if (ThrowableUtils.isNetworkError(th)) {
            Fragment host = this.fragment;
            host.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, host.requireContext(), null, null, th, 6, null));
            return;
        }
        this.fragment.setEditable(false);
        // Editing was switched off on the line above, so loading follows only the detail view
        // model's busy flag.
        DetailOptionsFragment.viewModelOf(this.fragment).setLoading(this.fragment.isEditable() || this.fragment.getDetailViewModel().getBusy().get());
        DetailOptionsFragment.bindingOf(this.fragment).setSelectedState(false);
        this.fragment.setUnscheduled(true);
        this.fragment.updateItems();
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public NotFoundAwareErrorHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
