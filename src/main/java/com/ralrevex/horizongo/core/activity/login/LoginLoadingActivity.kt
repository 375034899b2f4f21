/*
 * Runs a sign-in as soon as the screen starts and then sends the user on to the next screens.
 * onStart and onReset read the launch extras and call either login or loginWithGrant, depending on
 * whether a "state" extra is present. Both cancel any earlier request, keep one ObservableFuture
 * in loginRequest, and hand the outcome to LoginLoadingAction or LoginErrorHandler. onStateChanged
 * and onError are the two ways out: the first builds the next screens from the flags it receives,
 * the second picks an error screen from the failure, and both normally end with finish().
 */
package com.ralrevex.horizongo.core.activity.login

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.activity.BaseActivity
import app.login.LoginErrorHandler
import app.login.LoginLoadingAction
import app.analytics.events.ErrorEvents
import app.analytics.events.LoginEvents
import app.login.session.LoginSessionStore
import app.rating2.RatingController
import app.ui.binding.ProgressBinding
import app.account.model.Credentials
import app.account.model.SSOCredentials
import app.account.model.WebSession
import c.i.a.a.h.J.login.BootstrapLoadingViewModel
import app.auth.session.ApiException
import app.net.response.unwrapError
import app.net.response.ThrowableUtils
import app.observable.ObservableFuture
import app.log.LogFacade
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.home.MainActivity
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity
import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity
import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity
import com.ralrevex.horizongo.core.activity.splash.RateAppActivity

class LoginLoadingActivity : BaseActivity(), RatingController.Listener {

    companion object {

        /**
         * The extra keys must match those read in onStart, onReset and onStateChanged.
         * resumeIntent may be null; when set it must be a URI string that Intent.parseUri accepts.
         */
        fun createIntent(
            context: Context,
            username: String,
            password: String,
            resumeIntent: String?
        ): Intent {
            return Intent(context, LoginLoadingActivity::class.java).apply {
                putExtra("username", username)
                putExtra("password", password)
                putExtra("extra_resume_intent", resumeIntent)
            }
        }

        /**
         * Sign-in with the grant of an SSO authorization, sent in place of a user name and
         * password; onStart and onReset tell the two apart by the "state" extra.
         */
        operator fun get(context: Context, credentials: SSOCredentials, resumeIntent: String?): Intent {
            return Intent(context, LoginLoadingActivity::class.java).apply {
                putExtra("authorizationCode", credentials.authorizationCode)
                putExtra("state", credentials.state)
                putExtra("validityToken", credentials.validityToken)
                putExtra("extra_resume_intent", resumeIntent)
            }
        }

    }

    /**
     * Bound to the layout in onCreate and loaded in onStart, so it must be assigned before
     * onCreate runs; reading a lateinit before assignment throws.
     */
    lateinit var loginPresenter: BootstrapLoadingViewModel
    lateinit var sessionTracker: LoginEvents
    lateinit var logger: ErrorEvents
    lateinit var accountStore: LoginSessionStore

    /**
     * Nullable, so onError cancels its requests only when a controller has been set.
     */
    var callbacks: RatingController? = null

    /**
     * Holds the request in flight so that a new attempt or an error can cancel it; null until the
     * first login call.
     */
    private var loginRequest: ObservableFuture<WebSession>? = null

    /**
     * Always false, so isMqttEnabled reports false for this screen.
     */
    private val resumeOnFinish = false

    override fun onReset() {
        // Only the SSO factory get writes "state", so its presence selects the grant path.
        // Otherwise both the username and password extras are required, and the !! operators throw
        // if either is missing.
        if (intent.hasExtra("state")) return loginWithGrant()
        val userName = intent.extras!!.getString("username")!!
        val password = intent.extras!!.getString("password")!!
        login(userName, password)
    }

    override fun onStart() {
        super.onStart()
        // Runs before each request, so returning to the screen restarts both the progress model
        // and the sign-in.
        loginPresenter.load(this)
        if (intent.hasExtra("state")) return loginWithGrant()
        val userName = intent.extras!!.getString("username")!!
        val password = intent.extras!!.getString("password")!!
        login(userName, password)
    }

    fun login(username: String, password: String) {
        // Cancelling first keeps at most one bound request, so repeated onStart or onReset calls
        // don't stack success and error callbacks.
        loginRequest?.cancel()
        loginRequest =
            navigationController
                .loginAsync(Credentials(username, password, null, null), true)
                .onSuccess(LoginLoadingAction(this, password))
                .doOnError(LoginErrorHandler(this))
                .bindTo(this)
    }

    /**
     * The three values come from the extras written by get; getStringExtra returns null for any
     * that is absent.
     */
    fun loginWithGrant() {
        loginRequest?.cancel()
        val grant = SSOCredentials(intent.getStringExtra("authorizationCode"), intent.getStringExtra("state"),
            intent.getStringExtra("validityToken"))
        loginRequest =
            navigationController
                .loginAsync(Credentials(null, null, null, grant), true)
                .onSuccess(LoginLoadingAction(this, null))
                .doOnError(LoginErrorHandler(this))
                .bindTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ProgressBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_login_loading)
        binding.setProgress(loginPresenter)
    }

    override val isMqttEnabled: Boolean get() {
        return resumeOnFinish
    }

    override fun onStateChanged(
        onboard: Boolean,
        rate: Boolean,
        eos: Boolean
    ) {
        if (onboard) {
            startActivity(
                OnboardingFlowActivity.createIntent(this, eos)
            )
        } else {
            // The main screen is always first, and startActivities puts the last intent on top.
            // Example: with a resume URI, a first-time username and eos true, the stack is Main,
            // resume target, Welcome, EOSMigration, and EOSMigration is shown first.
            val intents = mutableListOf(
                MainActivity.launcher.createIntent(this, null)
            )
            val resumeIntent =
                intent.getStringExtra("extra_resume_intent")
            if (resumeIntent != null) {
                // Intent.parseUri throws URISyntaxException for a malformed string, which would
                // stop this method before finish().
                intents.add(Intent.parseUri(resumeIntent, 0))
            }
            val username =
                intent.getStringExtra("username")
            // Welcome is added only the first time this username signs in successfully. The name
            // is recorded at once, so later sign-ins skip the welcome screen.
            if (!accountStore.hasKnownSuccessfulUsername(username)) {
                intents.add(WelcomeActivity.createIntent(this))
                accountStore.addKnownSuccessfulUsername(username)
            }
            if (eos) {
                intents.add(EOSMigrationActivity.createIntent(this))
            }
            startActivities(intents.toTypedArray<Intent>())
        }
        // Started whether or not onboarding was chosen, so it opens on top of whichever screens
        // were launched above.
        if (rate) {
            startActivity(Intent(this, RateAppActivity::class.java))
        }
        sessionTracker.sendLogin()
        // RESULT_OK is what LoginManualActivity waits for on request 302 before it closes itself.
        setResult(RESULT_OK)
        finish()
    }

    override fun onError(throwable: Throwable) {
        // Stops the login and rating requests and re-enables the user session before any error
        // screen is chosen.
        loginRequest?.cancel()
        callbacks?.cancelRequests()
        userSession.setEnabled(true)
        // Network failures go to the generic error screen and skip the title and message mapping
        // below.
        if (ThrowableUtils.isNetworkError(throwable)) {
            startActivity(
                GenericErrorActivity.Companion.createIntent(this, null, null, throwable)
            )
            finish()
            return
        }
        var title: Int
        var message: Int
        var mode: Int
        val reason = unwrapError(throwable)
        if (reason is ApiException) {
            val headers = reason.authHeaders
            val header = if (headers.isNullOrEmpty()) null else headers!!.first()
            // If the first auth header has this reason, the method returns without starting a
            // screen or calling finish, so this activity stays open.
            if ("wrong backoffice" == header?.reason) {
                return
            }
            // These defaults stand unless the response is a 400 with one of the three codes below.
            // A 400 with any other code keeps the defaults and is logged nowhere; a non-400 or
            // missing response goes to LogFacade.
            title = R.string.login_error_general_title
            message = R.string.login_error_general_subtitle
            mode = 2
            val exception = reason.response
            if (exception != null && exception.code == 400) {
                when (reason.errorCode) {
                    "accountLocked" -> {
                        title = R.string.login_error_blocked_title
                        message = R.string.login_error_blocked_subtitle
                        // Mode 1 is used only for a locked account; every other path passes 2.
                        mode = 1
                        logger.sendError(
                            "Account locked",
                            throwable
                        )
                    }
                    "invalidCredentials" -> {
                        title = R.string.login_error_invalid_title
                        message = R.string.login_error_invalid_subtitle
                        mode = 2
                        logger.sendError(
                            "Invalid credentials",
                            throwable
                        )
                    }
                    "noOrionEntitlement" -> {
                        title = R.string.login_error_no_orion_title
                        message = R.string.login_error_no_orion_subtitle
                        mode = 2
                        logger.sendError(
                            "No Orion entitlement",
                            throwable
                        )
                    }
                }
            } else {
                LogFacade.error(throwable)
            }
        } else {
            title = R.string.login_error_general_title
            message = R.string.login_error_general_subtitle
            mode = 2
            LogFacade.error(throwable)
        }
        // The failure screen gets the chosen string resources, the mode and the original
        // throwable, and this screen then closes.
        startActivity(LoginFailedActivity.launcher.createIntent(
            this,
            title,
            message,
            mode,
            throwable
        ))
        finish()
    }

}
