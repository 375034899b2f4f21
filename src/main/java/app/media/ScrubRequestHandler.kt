/*
 * Serves Picasso requests for "scrub" URIs by downloading the HTTPS form of the URI once and
 * returning a byte range of it as the image. Whole downloads sit in a three-entry LruCache keyed
 * by URL. A map of pending futures lets concurrent requests for the same URL share one download.
 * Each load parses the range from the fragment, checks the cache, then joins a pending download or
 * performs it, and clears its pending entry when done.
 */
package app.media

import android.util.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import okhttp3.OkHttpClient
import okio.Buffer
import java.io.IOException

class ScrubRequestHandler(
    private val client: OkHttpClient,
) : RequestHandler() {
    private val memoryCache: LruCache<String, Buffer> = LruCache(3)
    private val pendingLoads: MutableMap<String, ResultFuture> = mutableMapOf()

    override fun canHandleRequest(request: Request): Boolean =
        request.uri.scheme == "scrub"

    override fun load(request: Request, attempt: Int): RequestHandler.Result {
        val uri = request.uri
        // The fragment is blanked so all ranges of one file share a single download and cache key.
        val url = uri.buildUpon().scheme("https").fragment("").build().toString()
        val fragment = uri.fragment!!
        // The fragment carries the byte range "<start>-<end>" after a six-character prefix
        val (startStr, endStr) = fragment.substring(6).let {
            val idx = it.indexOf('-')
            it.substring(0, idx) to it.substring(idx + 1)
        }
        // Example: a six-character prefix followed by "100-250" gives start 100 and end 250.
        val start = startStr.toInt()
        val end = endStr.toInt()

        synchronized(memoryCache) { memoryCache.get(url) }?.let { cachedData ->
            return buildSlice(cachedData, start, end, Picasso.LoadedFrom.MEMORY)
        }

        // Concurrent requests for the same URL wait for the first download
        val future = ResultFuture()
        // The first requester registers its future before downloading, so later requests for the
        // same URL wait on it, outside the lock.
        synchronized(pendingLoads) {
            // An earlier future comes back to the caller; otherwise this request's future is
            // stored and null lets it go on to download.
            pendingLoads[url].also { if (it == null) pendingLoads[url] = future }
        }?.let { existing ->
            return buildSlice(existing.get(), start, end, Picasso.LoadedFrom.MEMORY)
        }

        val reqB = okhttp3.Request.Builder()
        reqB.get()
        reqB.url(url)
        val httpRequest = reqB.build()
        return try {
            val response = client.newCall(httpRequest).execute()
            val body = response.body
            if (!response.isSuccessful || body == null) {
                body?.close()
                val error = HttpStatusException(response.code, attempt)
                // Waiting requests receive the failure here; the IOException catch below skips
                // this exception type, so the future is not failed twice.
                future.fail(error)
                throw error
            }
            val source = if (response.cacheResponse == null)
                Picasso.LoadedFrom.NETWORK
            else
                Picasso.LoadedFrom.DISK
            val sourceBytes = body.source()
            val downloaded = Buffer()
            try {
                sourceBytes.readAll(downloaded)
            } finally {
                body.close()
            }
            future.set(downloaded)
            synchronized(memoryCache) {
                memoryCache.put(url, downloaded)
            }
            buildSlice(downloaded, start, end, source)
        } catch (e: IOException) {
            if (e !is HttpStatusException) future.fail(e)
            throw e
        } finally {
            synchronized(pendingLoads) {
                pendingLoads.remove(url)
            }
        }
    }

    fun buildSlice(
        source: Buffer,
        start: Int,
        end: Int,
        dataSource: Picasso.LoadedFrom,
    ): RequestHandler.Result {
        val slice = Buffer()
        // copyTo reads without consuming the source, so the cached buffer stays whole for later
        // ranges; the end is exclusive, e.g. 100 to 250 copies 150 bytes from offset 100.
        source.copyTo(slice, start.toLong(), (end - start).toLong())
        return RequestHandler.Result(slice, dataSource)
    }

    class HttpStatusException(
        code: Int,
        attempt: Int,
    ) : IOException("HTTP $code")
}
