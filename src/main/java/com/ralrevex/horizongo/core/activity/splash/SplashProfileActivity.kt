/*
 * Reloads the user's profile behind a splash screen, then sends the user to the next screen. Each
 * onStart refreshes the session, calls skipNext on the injected controller and starts
 * SplashLoginHelper with this lifecycle. The helper reports back through onDataCallSuccess or
 * onDataCallFailure. On success the activity opens onboarding, or builds a back stack with
 * MainActivity at the bottom and optional migration, welcome and rating screens above it. On
 * failure it cancels the helper and opens GenericErrorActivity, and appRestartIsRequired repeats
 * the start sequence.
 */
package com.ralrevex.horizongo.core.activity.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.base2.BaseApplication
import app.R
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.home.MainActivity
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity
import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity
import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity
import app.base.activity.BaseActivity
import app.playback.thumbs.PlaybackController
import service.api.UserSession
import com.ralrevex.horizongo.core.utils.SplashLoginHelper
import app.toast.ToastFactory

import javax.inject.Inject

import app.log.LogFacade

class SplashProfileActivity : BaseActivity(), SplashLoginHelper.Listener {

    @Inject
    lateinit var repositoryManager: PlaybackController
    @Inject
    lateinit var credentialsStorage: UserSession

    /**
     * Created in onCreate, so onStart and the helper callbacks only use it after that point.
     */
    private lateinit var splashLoginHelper: SplashLoginHelper

    override val isMqttEnabled = false
    val enableNumericInput = false
    override val isTrackingEnabled = false

    /**
     * Stops the helper before passing the error to showError, which logs it a second time.
     */
    override fun onDataCallFailure(error: Throwable) {
        LogFacade.error(error)
        splashLoginHelper.cancel()
        showError(error)
    }

    private fun showError(throwable: Throwable) {
        LogFacade.error(throwable)
        val errorIntent = GenericErrorActivity.Companion.createIntent(this, null, null, throwable)
        BaseApplication.startActivityInContext(this, errorIntent)
    }

    override fun onDataCallSuccess(showOnboarding: Boolean,
                                   showRating: Boolean,
                                   showEosMigration: Boolean,
                                   showL3Warning: Boolean,
                                   showWelcome: Boolean) {
        if (showL3Warning) {
            ToastFactory.INSTANCE.makeToast(
                this,
                getString(R.string.general_message_low_drm_sd),
                Toast.LENGTH_LONG).show()
        }

        if (showOnboarding) {
            startActivity(OnboardingFlowActivity.createIntent(this, showEosMigration))
            finish()
        } else {
            // MainActivity sits at the bottom of the stack, and EOS migration takes precedence
            // over welcome. Rating is added last, so it appears first. For example,
            // showEosMigration, showWelcome and showRating all true give Main, EOSMigration,
            // RateApp, and the welcome screen is skipped.
            val intents = arrayListOf<Intent>(MainActivity.launcher.createIntent(this, null))
            if (showEosMigration) {
                intents += EOSMigrationActivity.createIntent(this)
            } else if (showWelcome) {
                intents += WelcomeActivity.createIntent(this)
            }
            if (showRating) {
                intents += Intent(this, RateAppActivity::class.java)
            }

            // With extra screens, startActivities builds a back stack, so leaving the top screen
            // returns to MainActivity; a single intent is started on its own.
            if (intents.size > 1) {
                startActivities(intents.toTypedArray())
            } else {
                startActivity(intents[0])
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_splash_reload_profile)!!
        splashLoginHelper = SplashLoginHelper(this, this)
    }

    /**
     * Repeats the refresh, skipNext and helper start from onStart, but without the profile-deleted
     * toast.
     */
    override fun appRestartIsRequired() {
        credentialsStorage.refreshSession()
        repositoryManager.skipNext()

        splashLoginHelper.start(lifecycle)
    }

    override fun onStart() {
        super.onStart()
        BaseApplication.clearBackgroundTime()
        credentialsStorage.refreshSession()
        repositoryManager.skipNext()

        splashLoginHelper.start(lifecycle)

        // Checked on every onStart, so the toast shows again each time the activity restarts with
        // this intent.
        if (intent.getBooleanExtra(KEY_PROFILE_DELETED, false)) {
            ToastFactory.INSTANCE.makeToast(
                this,
                getString(R.string.active_profile_deleted_message),
                Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val KEY_PROFILE_DELETED = "profileDeleted"

        /**
         * currentProfileDeleted makes onStart show the active-profile-deleted toast.
         */
        fun createIntent(context: Context, currentProfileDeleted: Boolean): Intent {
            return Intent(context, SplashProfileActivity::class.java).putExtra(KEY_PROFILE_DELETED, currentProfileDeleted)
        }
    }
}
