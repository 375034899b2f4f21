/*
 * Fetches a Spot through the "jalreto" cache and joins relative paths onto a root URL. loadJalreTo
 * resolves and parses the request URL, derives its scheme-and-host root, and passes that root and
 * this repository to a UrlRewriteMapper.
 */
package app.jalreto

import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.cache.spot.Spot
import app.observable.ObservableFuture
import service.api.SettingsServiceProvider
import com.ralrevex.horizongo.core.webservice.SettingsService
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class JalretoRepository(val settingsService: SettingsService,
                      val urlResolver: SettingsServiceProvider, moshi: Moshi,
                      playbackController: PlaybackController):
        CachedRepository(moshi, playbackController) {

    init {
        // The cache name must match the one passed to fetchCachedByRequest in loadJalreTo.
        registerCache("jalreto", 3)
    }

    fun toAbsoluteUrl(input: String?, base: String): String? {
        if (input == null) return null

        if (input.startsWith("http")) {
            return input
        } else if (input.startsWith('/')) {
            return base + input.substring(1)
        }

        return base + input
    }

    fun loadJalreTo(urlStr: String): ObservableFuture<Spot> {
        var url = urlStr

        if (url.startsWith('/')) {
            // Only a path with a leading slash is resolved; any other string is parsed as given.
            url = urlResolver.resolveString(url)
        }

        // toHttpUrlOrNull returns null for a string it cannot parse, so an unresolvable or malformed
        // URL throws here.
        val url2 = url.toHttpUrlOrNull()!!

        val hostname = url2.host
        val scheme = url2.scheme
        val hostUrl = scheme + "://" + hostname + "/"

        return fetchCachedByRequest("jalreto", Spot::class.java,
                settingsService.getJalreTo(url), UrlRewriteMapper(this, hostUrl))
    }

    private companion object
}
