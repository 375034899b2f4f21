/*
 * Bridges Paho's connect callback to a ConcreteMutableObservableFuture. On success the future is
 * completed with a Pair of the web session and the client. On failure it is completed with the
 * error.
 */
package app.mqtt.connect;

import app.account.model.WebSession;
import app.log.LogFacade;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.TuplesKt;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.io.IOException;

public final class MqttConnectListener implements IMqttActionListener {
    public final ConcreteMutableObservableFuture future;
    public final WebSession request;
    public final MqttAndroidClient params;

    public MqttConnectListener(ConcreteMutableObservableFuture future, WebSession request, MqttAndroidClient params) {
        this.future = future;
        this.request = request;
        this.params = params;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        future.onResult(TuplesKt.to(request, params));
    }

    @Override
    public void onFailure(IMqttToken token, Throwable error) {
        LogFacade.error(error);
        // A null error still completes the future as a failure, with a generic IOException in its
        // place.
        if (error != null) {
            future.onResult(error);
        } else {
            future.onResult(new IOException("Failed to connect mqtt, unknown error"));
        }
    }
}
