/*
 * Sets up an MQTT client connection for the current session and keeps a stable device id.
 * fetchConnection waits for the settings and hands them to ConnectionStartFunction with this
 * connector; connect builds the connect options from a session's household id and an MQTT token
 * and returns a future that MqttConnectListener completes. getDeviceId creates a random id once,
 * saves it under KEY_DEVICE_ID and reuses it after that.
 */
package app.mqtt.connect

import android.content.Context
import app.account.model.WebSession
import app.jalreto.SettingsCache
import app.login.session.SessionManager
import app.prefs2.PrefsReaderImpl
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import app.observable.ObservableFuture
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import java.util.UUID

class MqttConnector(
    val context: Context,
    private val serviceConfig: SettingsCache,
    val stbStore: SessionManager,
    private val keyValueStore: PrefsReaderImpl
) {
    private var deviceId: String? = null

    fun fetchConnection(): ObservableFuture<Pair<WebSession, MqttAndroidClient>> {
        return serviceConfig.getSettings().flatMap(ConnectionStartFunction(this))
    }

    /**
     * Synchronized so concurrent first calls cannot create and store two different ids; later
     * calls are answered from the cached field.
     */
    @Synchronized
    fun getDeviceId(): String {
        deviceId?.let { return it }
        var id = keyValueStore.getString(KEY_DEVICE_ID)
        if (id == null) {
            id = UUID.randomUUID().toString()
            val editor = keyValueStore.edit()
            editor.putString(KEY_DEVICE_ID, id)
            editor.commit()
        }
        deviceId = id
        return id
    }

    fun connect(
        newClient: MqttAndroidClient,
        mqttToken: String,
        webSession: WebSession
    ): ObservableFuture<Pair<WebSession, MqttAndroidClient>> {
        val options = MqttConnectOptions().apply {
            // This return leaves connect itself, so a session without a household id yields a
            // failed future and no connection attempt.
            userName = webSession.customer?.householdId ?: return ObservableFuture.failed(IllegalStateException("No household id known"))
            password = mqttToken.toCharArray()
            isCleanSession = false
            isAutomaticReconnect = true
            mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1
        }

        return ConcreteMutableObservableFuture<Pair<WebSession, MqttAndroidClient>>().also {
            newClient.connect(options, null, MqttConnectListener(it, webSession, newClient))
        }
    }

    private companion object {
        private const val KEY_DEVICE_ID = "mqttDeviceId"
    }
}
