/*
 * Failure callback of the connect pipeline. It logs the error, then cancels and clears the pending
 * request, so StreamConnectionManager.connect can start a new attempt. activeStream is left
 * untouched.
 */
package app.mqtt.connect;

import app.log.LogFacade;
import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StreamErrorHandler extends Lambda implements Function1 {
    public final StreamConnectionManager manager;

    public final void onError(Throwable error) {
        LogFacade.error(error);
        ObservableFuture pendingRequest = StreamConnectionManager.access$getPendingRequest$p(manager);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Clearing the field is what releases the pendingRequest guard in connect.
        StreamConnectionManager.access$setPendingRequest$p(manager, null);
    }

    @Override
    public Object invoke(Object o) {
        onError((Throwable) o);
        return Unit.INSTANCE;
    }

    public StreamErrorHandler(StreamConnectionManager manager) {
        super(1);
        this.manager = manager;
    }
}
