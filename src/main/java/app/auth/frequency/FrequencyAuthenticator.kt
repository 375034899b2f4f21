/*
 * Decides, when OkHttp receives an auth challenge, whether to retry the request with fresh tokens.
 * Login calls are never retried. Otherwise, under a lock, it either requests a whole new session
 * or refreshes the access token, stores the result in session, and rebuilds the request with the
 * auth and device headers. The refreshing flag is shared state: it marks a refresh in progress so
 * that a nested call on the same thread takes the new-session path instead of refreshing again.
 */
package app.auth.frequency

import app.frequency.model.FrequencySession as FrequencySessionModel
import app.channel.ChannelRepository
import app.net.response.WrappedIOException
import app.retrofit.HttpErrorException
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class FrequencyAuthenticator(private val session: FrequencySession, private val sessionProvider: dagger.Lazy<ChannelRepository>) : Authenticator {

    private val lock = Any()
    private var refreshing = false

    @Synchronized
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp to give up and hand back the failed response, so a rejected
        // login can't loop into another login attempt.
        if (response.request.url.toString().endsWith("auth/login/secret") &&
                response.request.method == "POST") {
            return null
        }
        synchronized(lock) {
            // Other threads can't get in while the lock is held, and the finally below resets the
            // flag before release. So this is true only when authenticate is re-entered on the
            // thread already doing a refresh.
            val wasRefreshing = refreshing
            refreshing = true
            try {
                val refreshToken = session.getRefreshToken()
                val identity = session.getDeviceId()
                // Without a refresh token, or on a repeated attempt, a new session is requested
                if (refreshToken == null || wasRefreshing) {
                    session.clearSession()
                    try {
                        val accessTokens = requestSessionTokens()
                        session.saveSession(accessTokens)
                    } catch (throwable: Throwable) {
                        // OkHttp only lets authenticate throw IOException, so every failure here
                        // is wrapped before it leaves.
                        throw IOException(throwable)
                    }
                    return buildAuthenticatedRequest(response)
                }
                val currentAccessToken = session.getAccessToken()
                if (identity == null || currentAccessToken == null) {
                    session.clearSession()
                    // Without a device id or access token no request can be built, so the session
                    // is dropped and no retry is made.
                    return null
                }
                val deviceId = identity

                // Only a request that carried the current token triggers a refresh. If it carried
                // an older token, another call has already refreshed, and the request is just
                // resent with the stored token.
                if (response.request.header("X-Frequency-Auth") == currentAccessToken) {
                    // Cleared before the call, so this takes effect even when the refresh throws.
                    session.clearRefreshToken()
                    try {
                        val accessTokens = requestAuthSession(currentAccessToken, deviceId, refreshToken)
                        session.saveSession(accessTokens)
                    } catch (e: WrappedIOException) {
                        // HTTP errors may arrive wrapped. The cause is unwrapped so that both
                        // forms reach the same status check, and the original exception is still
                        // rethrown.
                        val exception = e.cause as? HttpErrorException
                        if (exception != null) {
                            handleErrorResponse(exception, response)
                        }
                        throw e
                    } catch (e: HttpErrorException) {
                        handleErrorResponse(e, response)
                        throw e
                    }
                }
                val accessToken = session.getAccessToken() ?: ""
                return response.request.newBuilder().apply {
                    header("X-Frequency-Auth", accessToken)
                    header("X-Frequency-DeviceId", deviceId)
                }.build()
            } finally {
                refreshing = false
            }
        }
    }

    private fun buildAuthenticatedRequest(response: Response): Request? {
        // Either value missing after saving the session means no retry.
        val accessToken = session.getAccessToken() ?: return null
        val deviceId = session.getDeviceId() ?: return null
        return response.request.newBuilder().apply {
            header("X-Frequency-Auth", accessToken)
            header("X-Frequency-DeviceId", deviceId)
        }.build()
    }

    private fun handleErrorResponse(errorResponse: HttpErrorException, response: Response) {
        val httpCode = errorResponse.response?.code ?: return
        // Only 400, 401 and 403 end the session. A 503, say, leaves it stored and only the
        // exception propagates. A missing response body skips the check.
        if (httpCode == HttpURLConnection.HTTP_FORBIDDEN ||
                httpCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
                httpCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            session.clearSession()
        }
    }

    private fun requestAuthSession(accessToken: String, deviceId: String, refreshToken: String): FrequencySessionModel {
        return sessionProvider.get().refreshAccessToken(accessToken, deviceId, refreshToken).get(30000L)
    }

    private fun requestSessionTokens(): FrequencySessionModel {
        // Runs before getAccessToken, so the repository can't return the session it already held.
        sessionProvider.get().clear() // drops the session it holds, so a new one is requested
        return sessionProvider.get().getAccessToken().get(30000L)
    }

}
