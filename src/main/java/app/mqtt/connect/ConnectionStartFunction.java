/*
 * Starts the broker connection for one Settings value. When no broker URL is configured, it yields
 * a future holding null. Otherwise it fetches the web session and a JWT token together and passes
 * the pair to ConnectionStartMapper, which builds the client and connects. The result is a future
 * of the session paired with the connected client.
 */
package app.mqtt.connect;

import app.account.model.WebSession;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.eclipse.paho.android.service.MqttAndroidClient;

public final class ConnectionStartFunction extends Lambda<ObservableFuture<Pair<? extends WebSession, ? extends MqttAndroidClient>>>
        implements Function1<Settings, ObservableFuture<Pair<? extends WebSession, ? extends MqttAndroidClient>>> {
    public final MqttConnector service;

    @Override
    public final ObservableFuture<Pair<? extends WebSession, ? extends MqttAndroidClient>> invoke(Settings settings) {
        // Without a message broker there is nothing to connect to
        return settings.getMessageBrokerUrl() == null ? ObservableFuture.Companion.just(null)
                : ObservableFuture.Companion.combine(service.getStbStore().fetchSession(false),
                        service.getStbStore().fetchJwtToken())
                .flatMap(new ConnectionStartMapper(this, settings));
    }

    public ConnectionStartFunction(MqttConnector service) {
        // The 1 given to Lambda is the arity, matching the single Settings argument of invoke.
        super(1);
        this.service = service;
    }
}
