/*
 * Success callback of the connect pipeline. It clears the pending request, binds the stream's
 * profile channel when a stream was found, and records the result as the active stream.
 */
package app.mqtt.connect;

import app.mqtt.session.PersonalizationSource;
import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StreamStateApplier extends Lambda implements Function1 {
    public final StreamConnectionManager manager;

    public final void applyStream(PersonalizationSource stream) {
        ObservableFuture pendingRequest = StreamConnectionManager.access$getPendingRequest$p(manager);
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        StreamConnectionManager.access$setPendingRequest$p(manager, null);
        StreamConnectionManager target = manager;
        if (stream != null) {
            StreamConnectionManager.access$bindStream(target, stream);
        } else {
            stream = null;
        }
        // With a null result no subscription is changed and activeStream becomes null, so a later
        // connect may try again.
        StreamConnectionManager.access$setActiveStream$p(target, stream);
    }

    @Override
    public Object invoke(Object o) {
        applyStream((PersonalizationSource) o);
        return Unit.INSTANCE;
    }

    public StreamStateApplier(StreamConnectionManager manager) {
        super(1);
        this.manager = manager;
    }
}
