package com.ralrevex.horizongo.core.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.drm2.DrmDeviceInfo
import app.rating2.RatingController
import com.google.android.exoplayer2.C

/**
 * The login part of the splash for screens that reload the app in place: the stored session,
 * profile and start data are loaded by the same RatingController that SplashActivity uses, and
 * the outcome goes to the listener.
 */
class SplashLoginHelper(context: Context, private val listener: Listener) : RatingController.Listener {

    private val loadingController = RatingController(context, this)

    /**
     * The loads are bound to the given lifecycle, so they deliver nothing once it is destroyed.
     */
    fun start(lifecycle: Lifecycle) {
        loadingController.refreshAll(LifecycleOwner { lifecycle })
    }

    fun cancel() {
        loadingController.cancelRequests()
    }

    /**
     * No sign-in happens here, so the welcome screen, which follows a first sign-in
     * (LoginLoadingActivity), is never asked for. Widevine L3 plays in standard definition only.
     */
    override fun onStateChanged(showOnboarding: Boolean, showRateApp: Boolean, showMigrationDialog: Boolean) {
        val showL3Warning = DrmDeviceInfo.INSTANCE.getSecurityLevel(C.WIDEVINE_UUID) == "L3"
        listener.onDataCallSuccess(showOnboarding, showRateApp, showMigrationDialog, showL3Warning, false)
    }

    override fun onReset() {
        listener.appRestartIsRequired()
    }

    override fun onError(e: Throwable) {
        listener.onDataCallFailure(e)
    }

    interface Listener {
        fun onDataCallSuccess(showOnboarding: Boolean,
                              showRating: Boolean,
                              showEosMigration: Boolean,
                              showL3Warning: Boolean,
                              showWelcome: Boolean)

        fun onDataCallFailure(error: Throwable)

        fun appRestartIsRequired()
    }
}
