/*
 * Rewrites outgoing OkHttp requests whose host is a placeholder into the real endpoint, then
 * proceeds and turns a 300 status into 200. The OESP placeholder takes a base URL plus three path
 * segments. Those segments live in volatile fields that updateSegments, updateLanguage and
 * refreshOespVersion set, while intercept reads them on network threads. Each base URL comes from
 * a cached value first and falls back to a blocking fetch on a miss. Missing configuration
 * surfaces as an IOException, so the call fails instead of going to a placeholder host.
 */
package app.content.unified

import android.content.Context
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.channel.ChannelRepository
import app.config.AppConfig
import app.log.LogFacade
import app.net.response.MiscUtils
import app.prefs2.PrefsReader
import app.settings.model.MicroServiceDependencies
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OespInterceptor(private val context: Context, private val oespProvider: dagger.Lazy<SettingsCache>,
                      private val frequencyConfigurationProvider: dagger.Lazy<ChannelRepository>,
                      private val base2Application: BaseApplication, private val prefs: PrefsReader,
                      private val settings: AppConfig) : Interceptor {

    /**
     * Volatile because the update methods write these fields from other threads than the ones
     * OkHttp uses to run intercept.
     */
    @Volatile
    private var oespFieldA = ""
    @Volatile
    private var oespFieldB = ""
    @Volatile
    private var oespFieldC: String

    init {
        // The stored preference wins, and the configured initial version is used only when none is
        // stored. refreshOespVersion repeats this read after the preference changes.
        oespFieldC = (prefs.getInt("oesp_version") ?: settings.initialOespVersion).toString()
    }

    fun updateSegments(segment1: String) {
        oespFieldA = segment1
        oespFieldB = MiscUtils.getCountryCode(context, prefs) ?: ""
    }

    fun updateLanguage(language: String) {
        updateSegments(language)
    }

    fun refreshOespVersion() {
        oespFieldC = (prefs.getInt("oesp_version") ?: settings.initialOespVersion).toString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (oespFieldA.isBlank()) {
            // Called only while the first segment is blank, before any URL is rewritten.
            base2Application.applyLocale(base2Application)
        }
        var request = chain.request()
        val host = request.url.host
        // Each microservice config lookup runs only in its own branch, so hosts with no
        // placeholder never trigger a settings fetch. Each branch passes its own host, because
        // that is the prefix modifyMicroServiceUrl replaces.
        request = when (host) {
            "a.b" -> modifyOespUrl(request)
            "aa.b" -> modifyMicroServiceUrl(request, "aa.b", microServiceConfig()?.personalizationService?.url)
            "ab.b" -> modifyMicroServiceUrl(request, "ab.b", microServiceConfig()?.bookmarkService?.url)
            "ac.b" -> modifyMicroServiceUrl(request, "ac.b", microServiceConfig()?.watchlistService?.url)
            "ad.b" -> modifyMicroServiceUrl(request, "ad.b", microServiceConfig()?.continueWatchingService?.url)
            "ae.b" -> modifyBestOfWebUrl(request)
            else -> request
        }
        var response = chain.proceed(request)
        // Responses with status 300 are passed on as 200
        if (response.code == HttpURLConnection.HTTP_MULT_CHOICE) {
            // Only the status code changes; the builder copies headers and body from the original
            // response.
            response = response.newBuilder().code(HttpURLConnection.HTTP_OK).build()
        }
        return response
    }

    private fun fetchOespUrl(): String? {
        val provider = oespProvider.get()
        var oespUrl = provider.getSettingsId()
        if (oespUrl.isNullOrEmpty()) {
            try {
                oespUrl = provider.getSettings().await(30000L).baseUrl
            } catch (throwable: Throwable) {
                LogFacade.error(throwable)
                // Rethrown as is, so a failed settings fetch ends the intercept call with that
                // error.
                throw throwable
            }
        }
        return oespUrl
    }

    @Throws(IOException::class)
    private fun modifyOespUrl(request: Request): Request {
        val oespUrl = fetchOespUrl()
        if (oespUrl.isNullOrEmpty()) {
            LogFacade.debug("Failed to fetch oesp URL")
            throw IOException("Failed to fetch oesp URL")
        }
        // Replaces the placeholder host and path segments with the configured values
        val updatedUrl = request.url.toString()
                .replaceFirst("https://a.b", oespUrl)
                .replaceFirst("a-a_a", oespFieldA)
                .replaceFirst("b-b_b", oespFieldB)
                .replaceFirst("c-c_c", oespFieldC)
                .toHttpUrl()
        return request.newBuilder().apply {
            url(updatedUrl)
            // The header carries the host of the rewritten URL, not of the placeholder.
            addHeader("X-OESP-Domain", updatedUrl.host)
        }.build()
    }

    private fun microServiceConfig(): MicroServiceDependencies? {
        val provider = oespProvider.get()
        // A cached snapshot avoids the blocking fetch. Only when it is null is the full settings
        // object awaited.
        val snapshot = provider.getSettingsSnapshot()
        if (snapshot != null) {
            return snapshot
        }
        try {
            return provider.getSettings().await(30000L).dependencies
        } catch (throwable: Throwable) {
            LogFacade.error(throwable)
            throw throwable
        }
    }

    @Throws(IOException::class)
    private fun modifyMicroServiceUrl(request: Request, scheme: String, baseUrl: String?): Request {
        // A null URL means the service is missing from the dependencies, so the request fails here
        // instead of reaching the placeholder host.
        if (baseUrl == null) {
            throw IOException("MicroService not enabled ($scheme)")
        }
        // One trailing slash is dropped so that joining it with the request path, which starts
        // with '/', doesn't double the slash.
        val microServiceUrl = if (baseUrl.endsWith('/')) baseUrl.substring(0, baseUrl.length - 1) else baseUrl
        val updatedUrl = request.url.toString().replace("https://$scheme", microServiceUrl)
        return request.newBuilder().url(updatedUrl).build()
    }

    private fun bestOfWebUrl(): String? {
        val provider = frequencyConfigurationProvider.get()
        var baseUrl = provider.getConfigToken()
        if (baseUrl.isNullOrEmpty()) {
            // Unlike the other fetchers, errors are only logged and turned into an empty URL,
            // which modifyBestOfWebUrl then reports as an IOException.
            baseUrl = try {
                provider.getConfig().get(30000L).baseUrl
            } catch (throwable: Throwable) {
                LogFacade.error(throwable)
                ""
            }
        }
        return baseUrl
    }

    @Throws(IOException::class)
    private fun modifyBestOfWebUrl(request: Request): Request {
        val baseUrl = bestOfWebUrl()
        if (baseUrl.isNullOrEmpty()) {
            throw IOException("Best of web not enabled")
        }
        val updatedUrl = request.url.toString().replace("https://ae.b", baseUrl)
        return request.newBuilder().url(updatedUrl).build()
    }

    companion object
}
