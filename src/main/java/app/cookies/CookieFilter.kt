package app.cookies

import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.Cookie
import okhttp3.CookieJar

/**
 * Cookie store wrapper that only passes the listed cookies of a response on to the delegate.
 */
class CookieFilter(
    private val delegate: CookieJar
) : CookieJar {

    override fun saveFromResponse(request: HttpUrl, cookies: List<Cookie>) {
        val cookieNames = setOf("claimstoken", "accesstoken", "oespnodeaffinity")
        // Matching ignores case: an entry whose name is "AccessToken" lowercases to "accesstoken"
        // and is kept. An empty list passes on empty.
        val filtered = cookies.filter { it.name.lowercase(Locale.ROOT) in cookieNames }
        delegate.saveFromResponse(request, filtered)
    }

    override fun loadForRequest(request: HttpUrl): List<Cookie> {
        return delegate.loadForRequest(request)
    }
}
