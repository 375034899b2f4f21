package com.ralrevex.horizongo.core.model.viewmodel.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import app.R
import app.account.model.Credentials
import app.account.model.SSOAuthorizationDetails
import app.account.model.SSOCredentials
import app.account.model.SsoSessionDetails
import app.log.LogFacade
import app.net.response.WrappedIOException
import app.net.response.createFuture
import app.observable.ObservableFuture
import app.observable.StatefulViewModel
import app.playback.thumbs.PlaybackController
import com.ralrevex.horizongo.core.webservice.SessionService
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * SSO sign-in: the session service prepares an authorization whose address the user opens on
 * another device, then is asked for the client token until that sign-in is done. The token, with
 * the state and validity token of the authorization, is the grant the sign-in continues with.
 */
class LoginSSOViewModel(private val sessionService: SessionService,
                        private val moshi: Moshi,
                        private val repositoryManager: PlaybackController) : StatefulViewModel() {

    val message = ObservableField<String>()

    private val handler = Handler(Looper.getMainLooper())
    private var details: SsoSessionDetails? = null
    private var request: ObservableFuture<*>? = null

    /**
     * Asks again every few seconds while the lifecycle is started; a later call replaces the
     * earlier one, so the screen calls it on every start.
     */
    fun observeCredentials(context: Context, lifecycle: Lifecycle, onCredentials: (SSOCredentials) -> Unit) {
        cancel()
        val retry = { _: Throwable ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                handler.postDelayed({ observeCredentials(context, lifecycle, onCredentials) }, POLL_INTERVAL_MS)
            }
        }
        val session = details
        if (session == null) {
            request = createFuture<SSOAuthorizationDetails, SSOAuthorizationDetails>(sessionService.prepareSSO(),
                    SSOAuthorizationDetails::class.java, moshi, repositoryManager, WrappedIOException())
                    .onSuccess { prepared ->
                        details = prepared.session
                        observeCredentials(context, lifecycle, onCredentials)
                    }
                    .onError { error ->
                        LogFacade.error(error)
                        retry(error)
                    }
                    .observe(lifecycle)
            return
        }
        message.set(context.getString(R.string.login_sso_message, session.authorizationUri))
        // Refused until the user has signed in on the other device.
        val grant = Credentials(null, null, null, SSOCredentials(null, session.state, session.validityToken))
        request = createFuture<ResponseBody, String>(sessionService.createClientSSOToken(grant), ResponseBody::class.java,
                moshi, repositoryManager, WrappedIOException(), mapper = { body -> JSONObject(body.string()).getString("token") })
                .onSuccess { token -> onCredentials(SSOCredentials(token, session.state, session.validityToken)) }
                .onError(retry)
                .observe(lifecycle)
    }

    private fun cancel() {
        handler.removeCallbacksAndMessages(null)
        request?.cancel()
    }

    override fun onCleared() {
        cancel()
    }

    companion object {
        private const val POLL_INTERVAL_MS = 5000L
    }
}
