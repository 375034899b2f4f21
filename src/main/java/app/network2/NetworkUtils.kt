package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

/**
 * Checks if the device currently has an active network.
 *
 * @param context the current context
 */
fun isConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return manager.activeNetworkInfo != null
}

/**
 * Retrieves the current [NetworkType] of the device. Returns [NetworkType.NO_NETWORK] if there is
 * no connected active network according to [ConnectivityManager.getActiveNetworkInfo].
 *
 * @see isConnected
 */
fun getNetworkType(manager: ConnectivityManager): NetworkType {
    val info = manager.activeNetworkInfo
    if (info == null || !info.isConnected) return NetworkType.NO_NETWORK

    return resolveNetworkType(info, manager)
}

fun resolveNetworkType(info: NetworkInfo, manager: ConnectivityManager): NetworkType {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val network = manager.activeNetwork ?: return NetworkType.NO_NETWORK
        val capabilities = manager.getNetworkCapabilities(network)!!

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            else -> NetworkType.UNKNOWN
        }
    }

    @Suppress("DEPRECATION")
    return when (info.type) {
        ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
        ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
        else -> NetworkType.NO_NETWORK
    }
}

/**
 * The functions above under the name their callers use (NetworkUtils.isConnected, NetworkUtils.getNetworkType).
 */
object NetworkUtils {
    @JvmStatic fun isConnected(context: Context): Boolean = app.network2.isConnected(context)

    @JvmStatic fun getNetworkType(manager: ConnectivityManager): NetworkType = app.network2.getNetworkType(manager)
}
