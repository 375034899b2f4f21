/*
 * Second step of the connection start. It receives the session and JWT token fetched by
 * ConnectionStartFunction and creates an MqttAndroidClient from the captured Settings' broker URL
 * and the service's device id. It returns the future from MqttConnector.connect, which on success
 * carries the session and the client.
 */
package app.mqtt.connect;

import app.account.model.JwtTokenResponse;
import app.account.model.WebSession;
import app.observable.ObservableFuture;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.eclipse.paho.android.service.MqttAndroidClient;

public final class ConnectionStartMapper extends Lambda implements Function1 {
    public final ConnectionStartFunction owner;
    public final Settings station;

    public final ObservableFuture<Pair<WebSession, MqttAndroidClient>> invoke(Pair<WebSession, JwtTokenResponse> pair) {
        WebSession session = pair.component1();
        JwtTokenResponse jwtToken = pair.component2();
        MqttConnector service = this.owner.service;
        return service.connect(
                new MqttAndroidClient(service.getContext(), station.getMessageBrokerUrl(), this.owner.service.getDeviceId()),
                jwtToken.getToken(),
                session);
    }

    @Override
    public Object invoke(Object o) {
        // This is the untyped Function1 entry point; it casts the argument to Pair, so any other
        // argument type throws ClassCastException.
        return invoke((Pair) o);
    }

    public ConnectionStartMapper(ConnectionStartFunction owner, Settings station) {
        super(1);
        this.owner = owner;
        this.station = station;
    }
}
