package app.cookies

import java.util.Locale
import k.E
import k.t
import k.v

/**
 * Cookie store wrapper that only passes the listed cookies of a response on to the delegate.
 */
class CookieFilter(
    private val delegate: v
) : v {

    override fun a(request: E, cookies: List<t>) {
        val cookieNames = setOf("claimstoken", "accesstoken", "oespnodeaffinity")
        // Matching ignores case: an entry whose e() is "AccessToken" lowercases to "accesstoken"
        // and is kept. An empty list passes on empty.
        val filtered = cookies.filter { it.e().lowercase(Locale.getDefault()) in cookieNames }
        delegate.a(request, filtered)
    }

    override fun a(request: E): List<t> {
        return delegate.a(request)
    }
}
