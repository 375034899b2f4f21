/*
 * Reacts to each ActionMessage on a stream's profiles channel, as subscribed by
 * StreamConnectionManager.bindStream. A message from a source other than the stream's own user id
 * clears the repository and refreshes the session. It then reloads the current profile and syncs
 * its language preferences, logging any failure. A message from the same user only refreshes the
 * session.
 */
package app.mqtt.connect;

import app.action.message.ActionMessage;
import app.mqtt.session.PersonalizationSource;
import app.observable.Markers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateChangeHandler extends Lambda implements Function1 {
    public final StreamConnectionManager manager;
    public final PersonalizationSource connection;

    public final void onStateChanged(ActionMessage message) {
        // areEqual treats two nulls as equal, so a message without a source matches a stream
        // without a user id.
        if (!Intrinsics.areEqual(message.getSource(), connection.getUserId())) {
            StreamConnectionManager.access$getRepository$p(manager).clear();
            StreamConnectionManager.access$getLoader$p(manager).updateSession().flatMap(new ResultMapper(this)).onSuccess(new PayloadHandler(this)).onFailure(new ErrorLogger(this)).observe(Markers.defaultMarker());
        } else {
            StreamConnectionManager.access$getLoader$p(manager).updateSession();
        }
    }

    @Override
    public Object invoke(Object o) {
        onStateChanged((ActionMessage) o);
        return Unit.INSTANCE;
    }

    public StateChangeHandler(StreamConnectionManager manager, PersonalizationSource connection) {
        super(1);
        this.manager = manager;
        this.connection = connection;
    }
}
