/*
 * Keeps the personalization repository's socket connected from a foreground service. onCreate
 * starts the client and wraps the repository in a ServiceBinder. It sets up the notification,
 * enters the foreground and connects. onBind connects again and returns the same binder; onDestroy
 * disconnects. The companion starts and stops the service and offers bindMqttService, which
 * returns a future completed through FutureServiceConnection. That method ties bind and unbind to
 * an AppCompat activity's lifecycle.
 */
package com.ralrevex.horizongo.core.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import app.injection.InjectingService
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import app.base2.Drawables
import app.mqtt.session.PersonalizationRepository
import app.mqtt.session.PersonalizationSource
import app.service.binding.*
import app.net.response.LifecycleUtils
import app.observable.ObservableFuture
import app.format.Logger
import app.client.AbstractClient
import javax.inject.Inject

class MqttMessageService : InjectingService() {

    @Inject
    lateinit var startupInitializer: AbstractClient

    @Inject
    lateinit var appComponent: PersonalizationRepository

    lateinit var binder: ServiceBinder

    override fun onCreate() {
        super.onCreate()
        startupInitializer.start()
        // One binder per service instance, returned to every client that binds.
        binder = ServiceBinder(appComponent)

        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the "default" channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel("default", "STB service", NotificationManager.IMPORTANCE_LOW).apply {
                description = "STB service"
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = NotificationCompat.Builder(this, "default").run {
            setOngoing(true)
            setContentTitle("STB service")
            setSmallIcon(Drawables.ic_launcher_channel_icon)
            build()
        }
        // The "default" channel must exist before this on API 26+, so the channel is created
        // first; 3 is the notification id.
        startForeground(3, notification)

        // The socket connects as soon as the service is created, before any client binds.
        appComponent.socket.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        appComponent.socket.disconnect()
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent): ServiceBinder {
        val args = arrayOf<Any?>()
        val logger = Logger
        val tag = MqttMessageService::class.java.simpleName
        // Debug log, only when logging is enabled
        if (logger.logEnabled) {
            val throwableAndArgs = logger.extractThrowable(args)
            logger.logChunked(Log.DEBUG, tag, logger.withThreadName(logger.formatPlaceholders("Binding service", throwableAndArgs?.second)), throwableAndArgs?.first)
        }
        // connect runs again on each bind, in addition to the call in onCreate.
        appComponent.socket.connect()
        return binder
    }

    companion object {

        fun startMqttService(context: Context) {
            context.startService(Intent(context, MqttMessageService::class.java))
        }

        fun bindMqttService(context: Context): ObservableFuture<PersonalizationSource> {
            // The activity's lifecycle drives binding, so any other context is rejected.
            if (context !is AppCompatActivity) {
                throw IllegalStateException("Bind is only allowed from AppCompat activities for now")
            }
            val future = ConcreteMutableObservableFuture<PersonalizationSource>()
            val connection = FutureServiceConnection(future)

            // If already started, binding happens now and unbinding on stop; otherwise binding
            // waits for start, with UnbindServiceOnFailure as the stop action.
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                context.bindService(Intent(context, MqttMessageService::class.java), connection, Context.BIND_AUTO_CREATE)
                LifecycleUtils.observeStop(context.lifecycle, UnbindServiceAction(context, connection))
            } else {
                LifecycleUtils.observeStartStop(context.lifecycle, BindServiceAction(context, connection), UnbindServiceOnFailure(context, connection))
            }
            // Returned at once; the future completes only after the connection callback.
            return future
        }

        fun stopMqttService(context: Context) {
            context.stopService(Intent(context, MqttMessageService::class.java))
        }
    }
}
