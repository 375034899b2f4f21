package app.mqtt.session

import app.log.LogFacade
import app.mqtt.connect.MqttConnector
import app.observable.Markers
import app.observable.ObservableFuture
import org.eclipse.paho.android.service.MqttAndroidClient
import service.api.UserSession

/**
 * Listeners added before a client and base path exist are buffered by relative path. Once
 * connected they are subscribed under the household id prefix.
 */
class MqttSession(
    private val connector: MqttConnector,
    private val sessionStore: UserSession
) {
    /**
     * 0 is disconnected, 1 is connecting, and 2 is set on a successful connection.
     */
    var state = 0
    var client: MqttAndroidClient? = null
    var connectFuture: ObservableFuture<*>? = null
    var basePath: String? = null

    val subscriptions = SubscriptionHub(ConnectAction(this) as Function0<Unit>, FailureAction(this) as Function0<Unit>)
    val listeners: MutableMap<String, MutableList<MessageListener>> = LinkedHashMap()

    fun subscribe(path: String, listener: MessageListener) {
        val base = basePath
        if (base != null) {
            when (val currentClient = client) {
                null -> addListener(path, listener)
                else -> {
                    val fullPath = base.withPath(path)
                    if (subscriptions.addListener(fullPath, listener)) {
                        // QoS 0 means at-most-once delivery. The broker subscription is made only
                        // when the hub returns true.
                        currentClient.subscribe(fullPath, 0)
                    }
                }
            }
        } else {
            addListener(path, listener)
        }
    }

    fun unsubscribe(path: String, listener: MessageListener) {
        val base = basePath
        if (base != null) {
            when (val currentClient = client) {
                null -> removeListener(path, listener)
                else -> {
                    val fullPath = base.withPath(path)
                    if (subscriptions.removeListener(fullPath, listener)) {
                        currentClient.unsubscribe(fullPath)
                    }
                }
            }
        } else {
            removeListener(path, listener)
        }
    }

    fun disconnect() {
        state = STATE_DISCONNECTED
        connectFuture?.cancel()
        closeClient()
        basePath = null
        subscriptions.clear()
        listeners.clear()
    }

    fun connect() {
        if (state != STATE_DISCONNECTED) {
            return
        }
        // Without a profile name there is no base path, so no attempt is made and the state stays
        // disconnected.
        sessionStore.profileName ?: return
        state = STATE_CONNECTING
        startConnect()
    }

    fun startConnect() {
        // Any earlier attempt and client are dropped, so only one client is live.
        connectFuture?.cancel()
        closeClient()
        connectFuture = connector
            .fetchConnection()
            .onSuccess {
                state = 2
                client = it.second
                // The hub is the client's callback, so messages on the topics below reach it; the
                // topics it already has (a reconnect's) are subscribed again on this client.
                it.second.setCallback(subscriptions)
                subscriptions.resubscribeAll(it.second)
                basePath = it.first.customer?.householdId
                // Without a base path the state goes back to disconnected and listeners stay buffered.
                if (basePath == null) {
                    state = STATE_DISCONNECTED
                    return@onSuccess null
                }

                // Each buffered listener is added to the hub under its full path.
                // The client is set now, so subscribe() does not touch the map during iteration.
                for ((topic, topicListeners) in listeners) {
                    for (listener in topicListeners) {
                        subscribe(topic, listener)
                    }
                }
                // Must come after the loop; clearing inside it would break the iteration.
                listeners.clear()
            }
            .onError(ErrorHandler(this))
            .observe(Markers.getSecond())
    }

    fun onConnectFailed() {
        state = STATE_DISCONNECTED
        connectFuture = null
    }

    fun onReconnectFailed() {
        LogFacade.debug("Mqtt reconnect fully failed")
        state = STATE_DISCONNECTED
        connectFuture?.cancel()
        closeClient()
        basePath = null
    }

    private fun closeClient() {
        try {
            // Close errors are ignored, and the client is nulled regardless.
            client?.apply {
                setCallback(null)
                disconnect()
                close()
            }
        } catch (_: Throwable) {
        }
        client = null
    }

    private fun addListener(path: String, listener: MessageListener) {
        listeners.getOrPut(path) { arrayListOf() }.add(listener)
    }

    private fun removeListener(path: String, listener: MessageListener) {
        val list = listeners[path] ?: return
        list.remove(listener)
        if (list.isEmpty()) {
            listeners.remove(path)
        }
    }

    /**
     * For example, "prof" with "/news" or "news" both give "prof/news".
     */
    private fun String.withPath(path: String): String {
        return if (path.startsWith('/')) {
            "$this$path"
        } else {
            "$this/$path"
        }
    }

    private companion object {
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTING = 1
    }
}
