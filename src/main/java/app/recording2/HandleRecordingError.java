/*
 * Error callback for the request made by RecordingStateLoader. It decides whether a failure
 * completes the loader's future with null or with the error itself.
 */
package app.recording2;

import app.net.response.ResponseUtils;
import app.retrofit.HttpErrorException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

public final class HandleRecordingError
        extends Lambda
        implements Function1 {
    public final RecordingStateLoader loader;

    /**
     * Only an HttpErrorException that has a response whose code() equals 404 leads to null.
     */
    public final void handleError(Throwable p) {
        // The HTTP type check is made on the result of ResponseUtils.unwrapError, not on p itself.
        Throwable unwrappedError = ResponseUtils.unwrapError(p);
        if (unwrappedError instanceof HttpErrorException) {
            Response response = ((HttpErrorException) unwrappedError).getResponse();
            if (response != null && response.code() == 404) {
                this.loader.future.onResult((Object) null);
                return;
            }
        }
        // Every other case reaches this line, including an HttpErrorException with another code or
        // with no response. It forwards the original p, not the unwrapped error.
        this.loader.future.onResult(p);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public HandleRecordingError(RecordingStateLoader recordingStateLoader) {
        super(1);
        this.loader = recordingStateLoader;
    }
}
