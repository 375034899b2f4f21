/*
 * Splash screen that reloads remote data on every start and then decides where to send the user.
 * Each start refreshes the session and fetches settings together with the device blacklist. If a
 * country selector is enabled and no country is stored, it fetches the country list instead.
 * Results and failures go to handler objects built with this activity. routeUser then walks
 * migration, update, login and device checks. For users with a profile, a RatingController calls
 * back onStateChanged, which launches onboarding or the main screen with optional migration and
 * rate-app screens. The update and migration flags survive recreation through the saved state
 * bundle.
 */
package com.ralrevex.horizongo.core.activity.splash

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.ErrorEvents
import app.jalreto.SettingsCache
import app.base.activity.BaseActivity
import app.base2.BaseApplication
import app.base2.FeatureFlagResources
import app.country.CountryManager
import app.deeplink.DeepLinkRouter
import app.deeplink.DeeplinkItem
import app.deeplink.DeeplinkUrls
import app.device.Blacklist
import app.drm2.DrmDeviceInfo
import app.format.Logger
import app.launcher.integration.HomeScreenIntegrator
import app.log.LogFacade
import app.market.MigrationPolicy
import app.market.MigrationType
import app.net.response.unwrapError
import app.observable.ObservableFuture
import app.playback.thumbs.PlaybackController
import app.rating2.RatingController
import app.retrofit.HttpErrorException
import app.settings.model.Settings
import app.splash.SplashConfigHandler
import app.splash.SplashCountrySelectionHandler
import app.splash.SplashInitErrorHandler
import app.splash.SplashLoadErrorHandler
import app.timesync.TimeProvider
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.home.MainActivity
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity
import com.ralrevex.horizongo.core.activity.login.LoginManualActivity
import com.ralrevex.horizongo.core.activity.migration.EOSMigrationActivity
import com.ralrevex.horizongo.core.activity.onboarding.OnboardingFlowActivity
import com.ralrevex.horizongo.core.activity.onboarding.UncertifiedDeviceActivity
import javax.inject.Inject
import service.api.UserSession

class SplashActivity : BaseActivity(), RatingController.Listener {
    @Inject
    lateinit var repository: SettingsCache

    @Inject
    lateinit var resolverFactory: ErrorEvents

    @Inject
    lateinit var analytics: PlaybackController

    @Inject
    lateinit var countryStore: CountryManager

    @Inject
    lateinit var homeScreenIntegration: HomeScreenIntegrator

    @Inject
    lateinit var migrationConfig: TimeProvider
    /**
     * Only read, through isMqttEnabled; nothing in this class assigns it.
     */
    private var skipNavigation = false
    private var rateAppEnabled = false
    /**
     * Created in routeUser only when the session has a profile name; onError cancels its requests.
     */
    private var loadingController: RatingController? = null
    /**
     * Pending settings and blacklist load; requestStationData and onError cancel it before
     * anything else runs.
     */
    private var stationRequest: ObservableFuture<*>? = null
    private var configRequest: ObservableFuture<*>? = null
    private var intentHandler: DeeplinkItem? = null
    /**
     * Both flags are restored in onCreate and saved in onSaveInstanceState, so recreating the
     * activity does not show the same screen twice.
     */
    private var updateScreenShown: Boolean = false
    private var migrationScreenShown: Boolean = false
    /**
     * Set once in onCreate; when true, requestStationData loads the country list instead of
     * settings.
     */
    private var countrySelectionRequired: Boolean = false
    /**
     * The result goes to SplashCountrySelectionHandler and failures to SplashLoadErrorHandler; the
     * future is bound to this activity.
     */
    private fun requestConfig() {
        configRequest =
            repository.getCountries().onSuccess(SplashCountrySelectionHandler(this)).onError(
                SplashLoadErrorHandler(this)
            ).bindTo(
                this
            )
    }

    override val isTrackingEnabled: Boolean get() {
        return rateAppEnabled
    }

    override val isMqttEnabled: Boolean get() {
        return skipNavigation
    }

    /**
     * Both earlier requests are cancelled first, so starting again within one lifetime leaves only
     * the newest request running.
     */
    private fun requestStationData() {
        if (configRequest != null) {
            configRequest!!.cancel()
        }
        if (stationRequest != null) {
            stationRequest!!.cancel()
        }
        if (countrySelectionRequired) {
            requestConfig()
            return
        }
        // combine runs both loads, and success goes to one SplashConfigHandler.
        stationRequest = ObservableFuture.combine(
            repository.getSettings(), repository.getDeviceBlacklist()
        ).onSuccess(SplashConfigHandler(this)).onError(
            SplashInitErrorHandler(this)
        ).bindTo(
            this
        )
    }

    /**
     * Runs the same refresh, skipNext and reload steps as onStart.
     */
    override fun onReset() {
        userSession.refreshSession()
        analytics.skipNext()
        requestStationData()
    }

    /**
     * Stops pending loads and rating requests, then picks the next screen from the failure type.
     * For example, an HTTP 401 or 404 leads to manual login and closes the splash. A 503, or any
     * error that is not an HttpErrorException, opens the generic error screen.
     */
    override fun onError(throwable: Throwable) {
        LogFacade.error(throwable)
        if (stationRequest != null) {
            stationRequest!!.cancel()
        }
        if (loadingController != null) {
            loadingController!!.cancelRequests()
        }

        val reason = unwrapError(throwable)
        if (reason is HttpErrorException) {
            // A missing response gives 0, which falls outside 400..499 and so leads to the generic
            // error screen.
            val code = reason.getResponse()?.code ?: 0
            if (code in 400..499) {
                userSession.setEnabled(true)
                startActivity(
                    LoginManualActivity.createIntent(this, getIntent().getStringExtra(EXTRA_RESUME_INTENT))
                )
                finish()
            } else {
                showGenericError(throwable)
            }
        } else {
            showGenericError(throwable)
        }
    }

    /**
     * The failure is logged again here, and the splash screen is not finished.
     */
    fun showGenericError(throwable: Throwable) {
        LogFacade.error(throwable)
        BaseApplication.startActivityInContext(
            this,
            GenericErrorActivity.Companion.createIntent(this, null, null, throwable)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login request started in routeUser is handled; any result other than RESULT_OK
        // falls back to manual login.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode != RESULT_OK) {
                startActivity(
                    LoginManualActivity.createIntent(this, getIntent().getStringExtra(EXTRA_RESUME_INTENT))
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // True only when the resource flag is set and no country is stored. Deep link routing is
        // skipped in that case.
        countrySelectionRequired =
            resources.getBoolean(FeatureFlagResources.has_country_selector) && (countryStore.getCountry() == null)
        if (!countrySelectionRequired &&
            DeeplinkUrls.INSTANCE.isDeeplink(this, getIntent())
        ) {
            val resolver = DeepLinkRouter(this, resolverFactory)
            intentHandler = resolver.route(getIntent())
            // A deep link that the router cannot resolve ends the splash before any loading
            // starts.
            if (intentHandler == null) {
                finish()
                return
            }
        }

        // Both flags are false on a fresh launch and restored after recreation.
        updateScreenShown =
            savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOWN_UPDATE_SCREEN, false)
        migrationScreenShown =
            savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOWN_MIGRATION_SCREEN, false)
        if (resources.getBoolean(FeatureFlagResources.has_home_screen_integration)) {
            homeScreenIntegration.scheduleWorker()
        }
    }

    /**
     * Only logs the event; the new intent is not stored, so getIntent still returns the launch
     * intent.
     */
    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val args = arrayOf<Any?>()
        val log = Logger
        val tag = SplashActivity::class.java.simpleName
        if (log.logEnabled) {
            val split = log.extractThrowable(args)
            // priority 4 is android.util.Log.INFO
            log.logChunked(
                4, tag, log.withThreadName(log.formatPlaceholders("New intent received!", split?.second)),
                split?.first
            )
        }
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOWN_UPDATE_SCREEN, updateScreenShown)
        outState.putBoolean(KEY_SHOWN_MIGRATION_SCREEN, migrationScreenShown)
    }

    /**
     * Settings are reloaded on every start.
     */
    override fun onStart() {
        // Because this runs each time the activity returns to the foreground, requestStationData
        // cancels the earlier load first.
        super.onStart()
        userSession.refreshSession()
        analytics.skipNext()
        requestStationData()
    }

    /**
     * Called by the RatingController created in routeUser. Onboarding takes priority over
     * everything else.
     */
    override fun onStateChanged(showOnboarding: Boolean, showRateApp: Boolean, showMigrationDialog: Boolean) {
        if (showOnboarding) {
            startActivity(OnboardingFlowActivity.createIntent(this, showMigrationDialog))
            finish()
            return
        }

        val mainIntent = MainActivity.launcher.createIntent(this, null)

        // A station id extra wins over a routed deep link. A deep link launches with the main
        // intent itself and skips the migration and rate-app screens.
        if (getIntent().hasExtra(EXTRA_STATION_ID)) {
            mainIntent.putExtra("stationId", getIntent().getStringExtra(EXTRA_STATION_ID))
        } else if (intentHandler != null) {
            intentHandler!!.launch(this, mainIntent)
            finish()
            return
        }

        // For example, if both the migration and rate-app flags are set, three intents are
        // started: main, migration, then rate app, with rate app shown on top.
        val intents = mutableListOf(mainIntent)

        if (showMigrationDialog) {
            intents.add(EOSMigrationActivity.createIntent(this))
        }

        if (showRateApp) {
            intents.add(Intent(this, RateAppActivity::class.java))
        }

        if (intents.size > 1) {
            startActivities(intents.toTypedArray())
        } else {
            startActivity(intents.get(0))
        }

        finish()
    }

    /**
     * Checks run in a fixed order: the migration screen (only once), the required update, the
     * optional update (only once), then login or rating, and finally the uncertified device
     * notice.
     */
    fun routeUser(settings: Settings, blacklist: Blacklist?) {
        if (!migrationScreenShown) {
            val migrationType = MigrationPolicy.INSTANCE.getMigrationType(this, migrationConfig, settings)
            when (migrationType) {
                // A soft migration returns without finishing, so after the user comes back, the
                // next start skips migration because the flag is set.
                MigrationType.SOFT_MIGRATION -> {
                    migrationScreenShown = true
                    showUpdateScreen(
                        R.string.soft_migration_title, R.string.soft_migration_subtitle,
                        R.string.soft_migration_cancel, settings.getBackground()
                            .defaultBackground, settings.getReplacementAppId()
                    )
                    return
                }

                // A hard migration shows the screen and closes the splash.
                MigrationType.HARD_MIGRATION -> {
                    migrationScreenShown = true
                    showUpdateScreen(
                        R.string.hard_migration_title, R.string.hard_migration_subtitle,
                        R.string.hard_migration_cancel, settings.getBackground()
                            .defaultBackground, settings.getReplacementAppId()
                    )
                    finish()
                    return
                }

                else -> {}
            }
        }

        // A required update ignores updateScreenShown and always closes the splash.
        if (MigrationPolicy.INSTANCE.isVersionLessThan("4.17.6", settings.getApplicationMinSupportedVersion())) {
            updateScreenShown = true
            showUpdateScreen(
                R.string.update_required_title, R.string.update_required_subtitle, R.string.update_button_close,
                settings.getBackground().defaultBackground, null
            )
            finish()
            return
        }

        // The optional update screen is shown only once per flag lifetime. Later starts continue
        // to login.
        if (MigrationPolicy.INSTANCE.isVersionLessThan("4.17.6", settings.getApplicationLatestAvailableVersion())) {
            if (!updateScreenShown) {
                updateScreenShown = true
                showUpdateScreen(
                    R.string.update_available_title, R.string.update_available_subtitle,
                    R.string.update_button_later,
                    settings.getBackground().defaultBackground, null
                )
                return
            }
        }

        // With no profile name, a missing license sends the user to manual login. A stored license
        // starts automatic login, whose result is checked in onActivityResult.
        if (userSession.getProfileName() == null) {
            val license = userSession.getLicense()
            if (license == null) {
                startActivity(
                    LoginManualActivity.createIntent(this, getIntent().getStringExtra(EXTRA_RESUME_INTENT))
                )
                finish()
            } else {
                startActivityForResult(
                    LoginLoadingActivity
                        .createIntent(
                            this,
                            license.username,
                            license.password,
                            getIntent().getStringExtra(EXTRA_RESUME_INTENT)
                        ), REQUEST_CODE_LOGIN
                )

                userSession.clearSession()
            }
        } else {
            // The controller gets this activity as its listener, so refreshAll leads back to
            // onStateChanged.
            loadingController = RatingController(this, this)
            loadingController?.refreshAll(this)
        }

        val isAndroidTv = DrmDeviceInfo.INSTANCE.isAndroidTv(this)
        // The blacklist is only checked on Android TV, and a null blacklist counts as not
        // blacklisted.
        val isDeviceBlacklisted = isAndroidTv &&
                blacklist?.getEntries()?.any { it.matchesCurrentDevice() } == true
        // A phone always gets the notice, and so does a blacklisted TV. An unlisted TV does not.
        // The "!= true" check treats a missing preference as not acknowledged.
        if ((!isAndroidTv || isDeviceBlacklisted) &&
            preferences.getBoolean("uncertifiedDeviceAcknowledged") != true
        ) {
            startActivity(Intent(this, UncertifiedDeviceActivity::class.java))
        }
    }

    /**
     * deepLinkTag carries the replacement app id for migrations and is null for version updates.
     */
    private fun showUpdateScreen(
        title: Int,
        message: Int,
        buttonText: Int,
        backgroundUrl: String,
        deepLinkTag: String? = null
    ) {
        startActivity(
            UpdateActivity.intentBuilder.createIntent(this, title, message, buttonText, backgroundUrl, deepLinkTag)
        )
    }

    companion object {
        /**
         * Intent extra keys read through getIntent in this activity.
         */
        private const val EXTRA_STATION_ID = "extra_stationId"
        private const val EXTRA_RESUME_INTENT = "extra_resume_intent"
        /**
         * Bundle keys for the two screen-shown flags.
         */
        private const val KEY_SHOWN_UPDATE_SCREEN = "shownUpdateScreen"
        private const val KEY_SHOWN_MIGRATION_SCREEN = "shownMigrationScreen"
        /**
         * Request code matched in onActivityResult for the automatic login.
         */
        private const val REQUEST_CODE_LOGIN = 302

        /**
         * Builds the launch intent whose station id onStateChanged copies into the main screen
         * intent.
         */
        fun createIntent(context: Context?, stationId: String?): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(EXTRA_STATION_ID, stationId)
            return intent
        }

        fun createResumeIntent(context: Context?, resumeIntent: Intent): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // The resume intent is stored as a URI string, which is forwarded to both login
            // screens.
            intent.putExtra(EXTRA_RESUME_INTENT, resumeIntent.toUri(0))
            return intent
        }
    }
}
