/*
 * Runs a network diagnosis on a background thread and publishes each step's progress and result
 * through observable fields that views can bind to. start2 resets all state, stores the error
 * callback and starts a thread with LoadTask. runTest, run on a worker thread, calls
 * checkNetworkType, checkConnectivity and measureDownloadSpeed in that order; each later step runs
 * only if the one before returned true and the thread was not interrupted. Each step writes its
 * number into stateHolder and sets its own progress flags, while failures write a cross icon and a
 * message into the status fields. A lock guards the cancelled flag and the registered worker
 * thread, so resetState can stop a run and any step that is no longer the worker stops early.
 */
package app.network.failure

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.LifecycleOwner
import app.R
import app.network2.NetworkType
import app.net.response.ThrowableUtils
import app.network2.resolveNetworkType
import app.observable.ObservableFuture
import app.observable.StatefulViewModel
import app.rating2.livedata.DistinctLiveData
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One instance serves repeated runs, because resetState puts every field back to its starting
 * value before each start.
 */
class NetworkSpeedTester(private val context: Context) : StatefulViewModel() {
    /**
     * Read once from resources and used only as the host of the download URL in
     * measureDownloadSpeed.
     */
    private val speedtestHost = context.getString(R.string.speedtest_host)

    private val deviceName = DistinctLiveData<String>()
    private val connectionName = DistinctLiveData<String>()

    /**
     * Holds a cross icon after any failure, or the speed icon (or check icon) after a fully
     * successful run.
     */
    private val statusIcon = ObservableField<Drawable>()
    private val statusMessage = DistinctLiveData<String>()
    private val statusTitle = DistinctLiveData<String>()

    private val speedIcon = ObservableField<Drawable>()
    private val speedMessage = DistinctLiveData<String>()

    /**
     * pingInProgress is true while checkConnectivity runs, pingRunning becomes true once it has
     * ended whatever the outcome, and pingSuccess is true only for a successful response.
     */
    private val pingSuccess = ObservableBoolean()
    private val pingInProgress = ObservableBoolean()
    private val pingRunning = ObservableBoolean()

    /**
     * networkCheckRunning is true during checkNetworkType and networkCheckDone becomes true when
     * it ends, even on failure or exception.
     */
    private val networkCheckDone = ObservableBoolean()
    private val gatewayReachable = ObservableBoolean()
    private val networkCheckRunning = ObservableBoolean()

    /**
     * Same pattern as the ping flags, for measureDownloadSpeed.
     */
    private val downloadInProgress = ObservableBoolean()
    private val downloadSuccess = ObservableBoolean()
    private val downloadRunning = ObservableBoolean()

    private val ethernetConnected = ObservableBoolean()
    private val wifiConnected = ObservableBoolean()

    // Measured download speed in bytes per second
    private val speed = ObservableLong()

    /**
     * Set true only when all three steps returned true.
     */
    private val resultVisible = ObservableBoolean()

    /**
     * Holds one of the STEP_ constants, moving from STEP_NONE through the steps to STEP_FINISHED
     * during a run.
     */
    private val stateHolder = ObservableInt()

    /**
     * Set true by resetState and false by start2; runTest and isCancelled read it under the lock.
     */
    private var cancelled: Boolean = false
    /**
     * Thread that registered itself in runTest; resetState interrupts it and clears it.
     */
    private var worker: Thread? = null

    private val lock = Object()

    /**
     * Selects which message showFailure writes.
     */
    private enum class FailureType {
        FAILURE_NO_NETWORK,
        FAILURE_DNS
    }

    /**
     * Set once here; resetState does not clear it.
     */
    init {
        deviceName.set(context.getString(R.string.device_friendly_name))
    }

    /**
     * Stops a running test first: under the lock it marks the run cancelled, interrupts the worker
     * and forgets it, so that worker's next isCancelled check returns true. It then cancels the
     * observed future and returns every flag and text to its start value, with the title showing
     * the checking label and stateHolder at STEP_NONE.
     */
    private fun resetState() {
        synchronized(lock) {
            cancelled = true
            worker?.interrupt()
            worker = null
        }
        task?.cancel()
        networkCheckDone.set(false)
        gatewayReachable.set(false)
        networkCheckRunning.set(false)

        pingRunning.set(false)
        pingSuccess.set(false)
        pingInProgress.set(false)

        downloadRunning.set(false)
        downloadSuccess.set(false)
        downloadInProgress.set(false)

        wifiConnected.set(false)
        ethernetConnected.set(false)
        connectionName.set(null)

        statusIcon.set(null)
        statusMessage.set(null)
        statusTitle.set(context.getString(R.string.network_label_checking))

        speedIcon.set(null)
        speedMessage.set(null)
        resultVisible.set(false)
        stateHolder.set(STEP_NONE)
    }

    /**
     * Future observed by start2; cancelled by resetState.
     */
    private var task: ObservableFuture<*>? = null
    private var errorCallback: ((Throwable) -> Unit)? = null

    /**
     * Because the callback is cleared before the reset, the onError handler in start2 finds no
     * callback to invoke for the stopped run.
     */
    fun clearErrorCallback() {
        errorCallback = null
        resetState()
    }

    /**
     * resetState runs first so a previous run is stopped (which sets cancelled), then cancelled is
     * cleared so the new worker can register in runTest. Errors from the future go to the callback
     * stored at that moment, and completion clears it.
     */
    fun start2(lifecycle: LifecycleOwner, errorCallback: (Throwable) -> Unit) {
        resetState()
        this@NetworkSpeedTester.errorCallback = errorCallback
        cancelled = false
        val future = ConcreteMutableObservableFuture<Unit>()
        Thread(LoadTask(future, this)).start()
        this.task = future.onError { throwable: Throwable ->
            this@NetworkSpeedTester.errorCallback?.invoke(throwable)
        }.onComplete { _, _ ->
            this@NetworkSpeedTester.errorCallback = null
        }.observe(lifecycle)
    }

    /**
     * Returns at once if the run was cancelled before this thread could register. The && chain
     * skips later steps: if checkConnectivity returns false, measureDownloadSpeed never runs and
     * resultVisible stays false.
     */
    fun runTest() {
        synchronized(lock) {
            if (cancelled) {
                return
            }
            worker = Thread.currentThread()
        }
        if (checkNetworkType() && !Thread.currentThread().isInterrupted &&
            checkConnectivity() && !Thread.currentThread().isInterrupted &&
            measureDownloadSpeed()
        ) {
            // The check icon is used only when updateSpeedRating left no speed icon.
            statusIcon.set(speedIcon.get() ?: ContextCompat.getDrawable(context, R.drawable.ic_network_check))
            resultVisible.set(true)
        }
        // Reached whether the steps succeeded or not, so observers of stateHolder see the
        // finished step of every run that was not cancelled.
        if (!isCancelled()) {
            stateHolder.set(STEP_FINISHED)
        }
    }

    /**
     * True when the test was cancelled or the calling thread is no longer the registered worker.
     */
    private fun isCancelled(): Boolean {
        // The identity check matters after a restart: start2 clears cancelled, but a thread from
        // the earlier run is no longer the worker and still sees itself as cancelled.
        synchronized(lock) {
            return cancelled || worker !== Thread.currentThread()
        }
    }

    /**
     * Returns true only when the active network is connected, is Wi-Fi or Ethernet, has DNS that
     * resolves a ping host and has a route gateway that answers. Wi-Fi or Ethernet also stores the
     * connection name.
     */
    private fun checkNetworkType(): Boolean {
        if (isCancelled()) {
            return false
        }
        try {
            networkCheckRunning.set(true)
            stateHolder.set(STEP_NETWORK)
            // An interrupt from resetState during this or the later sleeps throws
            // InterruptedException, which leaves runTest after the finally blocks have reset the
            // flags.
            Thread.sleep(1000L)
            val startTime = SystemClock.uptimeMillis()
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    if (Thread.currentThread().isInterrupted) {
                        return false
                    } else {
                        // Any type other than Wi-Fi or Ethernet counts as no network.
                        when (resolveNetworkType(activeNetworkInfo, cm)) {
                            NetworkType.WIFI -> {
                                wifiConnected.set(true)
                                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                val wifiInfo = wifiManager.connectionInfo
                                // The SSID comes wrapped in double quotes, which stripQuotes
                                // removes for display.
                                connectionName.set(stripQuotes(wifiInfo?.ssid))
                            }
                            NetworkType.ETHERNET -> {
                                ethernetConnected.set(true)
                                connectionName.set(context.getString(R.string.network_label_ethernet))
                            }
                            else -> {
                                showFailure(FailureType.FAILURE_NO_NETWORK)
                                return false
                            }
                        }
                        // findActiveLinkProperties shows the DNS failure itself when it returns
                        // null; an IOException from hasReachableGateway leaves this method
                        // uncaught.
                        val activeLinkProperties = findActiveLinkProperties(cm)
                        val reachable = activeLinkProperties != null && hasReachableGateway(activeLinkProperties)
                        gatewayReachable.set(reachable)
                        return reachable
                    }
                } else {
                    showFailure(FailureType.FAILURE_NO_NETWORK)
                    return false
                }
            } finally {
                // Keep the step visible for at least one second
                val dt = 1000 - (SystemClock.uptimeMillis() - startTime)
                if (dt > 0) {
                    Thread.sleep(dt)
                }
            }
        } finally {
            // Runs on every exit, including returns and exceptions, so the UI always leaves the
            // running state.
            networkCheckDone.set(true)
            networkCheckRunning.set(false)
        }
    }

    /**
     * Returns null for null; a value starting with a double quote loses its first and last
     * characters, so "\"Home\"" becomes Home, and others are returned as they are.
     */
    private fun stripQuotes(ssid: String?): String? {
        if (ssid == null) {
            return null
        }
        return if (ssid.startsWith('"')) {
            ssid.substring(1, ssid.length - 1)
        } else {
            ssid
        }
    }

    /**
     * Sends a GET with CacheControl.FORCE_NETWORK so a cached reply cannot count as connectivity;
     * any 2xx status is success, while a non-2xx status or any thrown error shows the internet
     * error and returns false.
     */
    private fun checkConnectivity(): Boolean {
        if (isCancelled()) {
            return false
        }
        try {
            pingInProgress.set(true)
            stateHolder.set(STEP_PING)

            val startTime = SystemClock.uptimeMillis()
            try {
                // A fresh client per check; the finally below shuts down its dispatcher threads at
                // once.
                val okHttpClient = OkHttpClient()
                try {
                    val request = Request.Builder().get().url("https://connectivitycheck.gstatic.com/generate_204").cacheControl(CacheControl.FORCE_NETWORK).build()
                    try {
                        val response = okHttpClient.newCall(request).execute()
                        val body = response.body
                        // The body is closed because only the status code is used.
                        if (body != null) {
                            ThrowableUtils.closeQuietly(body)
                        }
                        return if (response.isSuccessful) {
                            pingSuccess.set(true)
                            true
                        } else {
                            showInternetError()
                            false
                        }
                    } catch (e: Throwable) {
                        showInternetError()
                        return false
                    }
                } finally {
                    okHttpClient.dispatcher.executorService.shutdownNow()
                }
            } finally {
                // Keep the step visible for at least one second
                val dt = 1000 - (SystemClock.uptimeMillis() - startTime)
                if (dt > 0) {
                    Thread.sleep(dt)
                }
            }
        } finally {
            // pingRunning becomes true even after a failure; it marks the step as finished.
            pingRunning.set(true)
            pingInProgress.set(false)
        }
    }

    /**
     * From API 23 it uses the active network; on older versions it takes the first connected
     * network from allNetworks. It then needs at least one DNS server and at least one entry of
     * PING_HOSTS that resolves, otherwise it shows the DNS failure and returns null.
     */
    private fun findActiveLinkProperties(connectivityManager: ConnectivityManager): LinkProperties? {
        val networkInfo: Network?
        if (Build.VERSION.SDK_INT >= 23) {
            networkInfo = connectivityManager.activeNetwork
            if (networkInfo == null) {
                return null
            }
        } else {
            val networks = connectivityManager.allNetworks
            var connectedNetworkInfo: Network? = null
            for (n in networks) {
                val nInfo = connectivityManager.getNetworkInfo(n)
                if (nInfo != null && nInfo.isConnected) {
                    connectedNetworkInfo = n
                    break
                }
            }
            if (connectedNetworkInfo == null) {
                return null
            } else {
                networkInfo = connectedNetworkInfo
            }
        }
        val properties = connectivityManager.getLinkProperties(networkInfo)
        if (properties == null || properties.dnsServers.isEmpty()) {
            showFailure(FailureType.FAILURE_DNS)
            return null
        }
        var reachable = false
        // Hosts are tried in array order and the first one that resolves ends the loop.
        for (pingHost in PING_HOSTS) {
            if (isHostReachable(pingHost)) {
                reachable = true
                break
            }
        }
        if (!reachable) {
            showFailure(FailureType.FAILURE_DNS)
            return null
        }
        return properties
    }

    /**
     * Tries each route's gateway in order with a 3000 ms timeout each, so the worst case grows by
     * three seconds per route; a route without a gateway is skipped.
     */
    @Throws(IOException::class)
    private fun hasReachableGateway(activeLinkProperties: LinkProperties): Boolean {
        for (route in activeLinkProperties.routes) {
            val gateway = route.gateway
            if (gateway != null && gateway.isReachable(3000)) {
                return true
            }
        }
        return false
    }

    /**
     * Downloads a fixed file from speedtestHost and measures the speed in bytes per second; a
     * non-2xx response or missing body shows the server-down message. Cancellation is checked
     * before each read, so a stopped run ends within one buffer read.
     */
    private fun measureDownloadSpeed(): Boolean {
        if (isCancelled()) {
            return false
        }
        try {
            downloadInProgress.set(true)
            stateHolder.set(STEP_DOWNLOAD)
            val okHttpClient = OkHttpClient()
            try {
                val httpUrl = HttpUrl.Builder().scheme("https").host(speedtestHost).addPathSegments("speedtest-public/welcome_movie/HWV_ENG_PREVIEW_EN.mov").build()
                val request = Request.Builder().get().url(httpUrl).cacheControl(CacheControl.FORCE_NETWORK).build()
                val response = okHttpClient.newCall(request).execute()
                val body = response.body
                if (response.isSuccessful && body != null) {
                    // The stream is buffered in 8192-byte blocks while the loop reads 1024 bytes
                    // at a time.
                    val bufferedInputStream = body.byteStream().buffered(8192)
                    val startTime = System.nanoTime()
                    val buffer = ByteArray(1024)
                    var megaBytes = 1
                    var megaBytesAt = System.nanoTime()
                    var megaBytesStart = 0L
                    var threshold: Long
                    var read: Int
                    var count = 0L
                    // The stream is closed however the download ends: done, cancelled or failed.
                    try {
                        do {
                            if (isCancelled()) {
                                return false
                            }
                            read = bufferedInputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            count += read
                            // Threshold is the next whole megabyte, 1048576 bytes times megaBytes.
                            threshold = megaBytes * 1048576L
                            // Publish an intermediate speed after every downloaded megabyte
                            if (count > threshold) {
                                val now = System.nanoTime()
                                megaBytes += 1
                                // Speed of the last interval only: for example 1049600 bytes since
                                // megaBytesStart in 0.5 s gives 2099200 bytes per second, and the
                                // next threshold becomes 2097152.
                                speed.set(((count - megaBytesStart).toDouble() / ((now - megaBytesAt) / 1e9)).toLong())
                                megaBytesStart = count
                                megaBytesAt = System.nanoTime()
                            }
                        } while (true)
                        val duration = System.nanoTime() - startTime
                        // The overall average replaces the last interval value: 10485760 bytes in
                        // 4 s gives 2621440 bytes per second.
                        speed.set((count.toDouble() / (duration / 1e9)).toLong())
                    } finally {
                        ThrowableUtils.closeQuietly(bufferedInputStream)
                        ThrowableUtils.closeQuietly(body)
                    }
                    // Rated from the final average just stored in speed.
                    updateSpeedRating()
                    downloadSuccess.set(true)
                    return true
                } else {
                    showServerDown()
                    if (body != null) {
                        ThrowableUtils.closeQuietly(body)
                    }
                    return false
                }
            } finally {
                okHttpClient.dispatcher.executorService.shutdownNow()
            }
        } finally {
            // Like pingRunning, marks the step as ended whatever the outcome.
            downloadRunning.set(true)
            downloadInProgress.set(false)
        }
    }

    private fun showInternetError() {
        statusIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_cross))
        statusMessage.set(context.getString(R.string.network_label_internet_message))
        pingSuccess.set(false)
    }

    /**
     * Checks only that the name resolves through InetAddress.getByName; no connection is opened,
     * and only UnknownHostException maps to false.
     */
    private fun isHostReachable(host: String): Boolean {
        try {
            InetAddress.getByName(host)
            return true
        } catch (e: UnknownHostException) {
            return false
        }
    }

    /**
     * For no network, the message depends on whether the device reports the Ethernet hardware
     * feature. Both failure types also clear gatewayReachable.
     */
    private fun showFailure(failure: FailureType) {
        statusIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_cross))
        when (failure) {
            FailureType.FAILURE_NO_NETWORK -> if (context.packageManager.hasSystemFeature("android.hardware.ethernet")) {
                statusMessage.set(context.getString(R.string.network_label_ethernet_message))
            } else {
                statusMessage.set(context.getString(R.string.network_label_wifi_message))
            }
            FailureType.FAILURE_DNS -> statusMessage.set(context.getString(R.string.network_label_dns_message))
        }
        gatewayReachable.set(false)
    }

    private fun showServerDown() {
        statusIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_cross))
        statusMessage.set(context.getString(R.string.network_label_server_down))
        downloadSuccess.set(false)
    }

    /**
     * Converts bytes to bits and compares against 20 × 1048576 and 10 × 1048576 bits per second.
     * Example: 2000000 bytes per second is 16000000 bits, which is at least 10485760 but below
     * 20971520, so the good rating applies.
     */
    private fun updateSpeedRating() {
        // Speed in bits per second
        val speed2 = speed.get() * 8
        if (speed2 >= 20971520L) {
            statusTitle.set(context.getString(R.string.network_label_fast))
            speedMessage.set(context.getString(R.string.network_label_speed_fast))
            speedIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_network_check))
        } else if (speed2 >= 10485760L) {
            statusTitle.set(context.getString(R.string.network_label_good))
            speedMessage.set(context.getString(R.string.network_label_good_message))
            speedIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_network_check))
        } else {
            statusTitle.set(context.getString(R.string.network_label_slow))
            speedMessage.set(context.getString(R.string.network_label_slow_message))
            speedIcon.set(ContextCompat.getDrawable(context, R.drawable.ic_warning))
        }
    }

    /**
     * Getters return the observable objects themselves, so bound views see later updates made by
     * the worker thread.
     */
    fun getPingInProgress(): ObservableBoolean {
        return pingInProgress
    }

    fun getPingSuccess(): ObservableBoolean {
        return pingSuccess
    }

    fun getPingRunning(): ObservableBoolean {
        return pingRunning
    }

    fun getStatusIcon(): ObservableField<Drawable> {
        return statusIcon
    }

    fun getStatusMessage(): DistinctLiveData<String> {
        return statusMessage
    }

    fun getStatusTitle(): DistinctLiveData<String> {
        return statusTitle
    }

    fun getSpeedIcon(): ObservableField<Drawable> {
        return speedIcon
    }

    fun getSpeedMessage(): DistinctLiveData<String> {
        return speedMessage
    }

    fun getDeviceName(): DistinctLiveData<String> {
        return deviceName
    }

    fun getConnectionName(): DistinctLiveData<String> {
        return connectionName
    }

    fun getDownloadSuccess(): ObservableBoolean {
        return downloadSuccess
    }

    fun getDownloadRunning(): ObservableBoolean {
        return downloadRunning
    }

    fun getWifiConnected(): ObservableBoolean {
        return wifiConnected
    }

    fun getGatewayReachable(): ObservableBoolean {
        return gatewayReachable
    }

    fun getNetworkCheckDone(): ObservableBoolean {
        return networkCheckDone
    }

    fun getNetworkCheckRunning(): ObservableBoolean {
        return networkCheckRunning
    }

    fun getEthernetConnected(): ObservableBoolean {
        return ethernetConnected
    }

    fun getDownloadInProgress(): ObservableBoolean {
        return downloadInProgress
    }

    fun getResultVisible(): ObservableBoolean {
        return resultVisible
    }

    /**
     * Values are the STEP_ constants; callers compare against finalStep to detect the end of a
     * run.
     */
    fun getStateHolder(): ObservableInt {
        return stateHolder
    }

    companion object {
        /**
         * Tried in this order by findActiveLinkProperties; one that resolves is enough.
         */
        private val PING_HOSTS = arrayOf("www.google.com", "www.operator.example", "connectivitycheck.gstatic.com")
        /**
         * Step numbers run 0 to 4: none, network, ping, download, finished.
         */
        private const val STEP_NONE = 0
        private const val STEP_NETWORK = 1
        private const val STEP_PING = STEP_NETWORK + 1
        private const val STEP_DOWNLOAD = STEP_PING + 1
        private const val STEP_FINISHED = STEP_DOWNLOAD +1

        /**
         * Exposes STEP_FINISHED, which is 4, so callers can spot the end of a run while the STEP_
         * constants stay private.
         */
        val finalStep: Int
            get() = STEP_FINISHED
    }
}
