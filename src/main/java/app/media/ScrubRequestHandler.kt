package app.media

import android.util.LruCache
import c.j.b.E
import c.j.b.K
import c.j.b.M
import k.J
import l.f_2
import java.io.IOException

class ScrubRequestHandler(
    private val client: J,
) : M() {
    /**
     * Holds at most three whole downloads; every range of a cached file is cut from memory.
     */
    private val memoryCache: LruCache<String, f_2> = LruCache(3)
    private val pendingLoads: MutableMap<String, ResultFuture> = mutableMapOf()

    override fun a(request: K): Boolean =
        request.d.scheme == "scrub"

    override fun a(request: K, attempt: Int): M.a_2 {
        val uri = request.d
        // This key drops the fragment, so all ranges of one file share a single cache entry and a
        // single download.
        val url = uri.buildUpon().scheme("https").fragment("").build().toString()
        val fragment = uri.fragment!!
        // The fragment carries the byte range "<start>-<end>" after a six-character prefix
        val (startStr, endStr) = fragment.substring(6).let {
            val idx = it.indexOf('-')
            it.substring(0, idx) to it.substring(idx + 1)
        }
        val start = startStr.toInt()
        val end = endStr.toInt()

        synchronized(memoryCache) { memoryCache.get(url) }?.let { cachedData ->
            return buildSlice(cachedData, start, end, E.d_2.MEMORY)
        }

        // Concurrent requests for the same URL wait for the first download
        val future = synchronized(pendingLoads) {
            pendingLoads[url]?.let { existing ->
                return buildSlice(existing.get(), start, end, E.d_2.MEMORY)
            }
            val newFuture = ResultFuture()
            // The first requester registers a future before downloading, so later requests for the
            // same URL wait on it.
            pendingLoads[url] = newFuture
            newFuture
        }

        val reqB = k.M.a_2()
        reqB.b()
        reqB.b(url)
        val httpRequest = reqB.a()
        return try {
            val response = client.a(httpRequest).c()
            val body = response.a()
            // On a failed status or a missing body, waiters receive the same error that this call
            // throws.
            if (!response.z() || body == null) {
                body?.close()
                val error = HttpStatusException(response.w(), attempt)
                future.fail(error)
                throw error
            }
            val source = if (response.c() == null)
                E.d_2.NETWORK
            else
                E.d_2.DISK
            val sourceBytes = body.y()
            val downloaded = f_2()
            sourceBytes.a(downloaded)
            body.close()
            future.set(downloaded)
            synchronized(memoryCache) {
                memoryCache.put(url, downloaded)
            }
            buildSlice(downloaded, start, end, source)
        } finally {
            synchronized(pendingLoads) {
                pendingLoads.remove(url)
            }
        }
    }

    fun buildSlice(
        source: f_2,
        start: Int,
        end: Int,
        dataSource: E.d_2,
    ): M.a_2 {
        val slice = f_2()
        // The length passed is end - start; for 100-250 that is 150.
        source.a(slice, start.toLong(), (end - start).toLong())
        return M.a_2(slice, dataSource)
    }

    class HttpStatusException(
        code: Int,
        attempt: Int,
    ) : IOException("HTTP $code")
}
