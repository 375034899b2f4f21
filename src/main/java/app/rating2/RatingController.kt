/*
 * Runs the app's startup and refresh requests and decides whether to prompt for a rating. The
 * constructor fills every lateinit dependency through the application component. Each load method
 * cancels the request it last stored, combines futures from the settings cache, session manager
 * and other repositories, and binds observer objects to a LifecycleOwner. refreshAll and
 * handleError cancel all stored requests. Failures are counted until a limit triggers a bookmark
 * and alarm reset and a listener update, and the rating and EOS checks keep their state in
 * preferences.
 */
package app.rating2

import android.content.Context
import app.base2.BaseApplication
import app.analytics.events.ErrorEvents
import app.prefs2.PrefsReader
import app.schedule2.ReminderScheduler
import app.timesync.TimeManager
import app.timesync.TimeProvider
import app.jalreto.SettingsCache
import app.bookmarks.BookmarkSource
import app.channels.ChannelRepository
import app.drm.status.ListingFeed
import app.personalization2.PersonalizationRepository
import app.purchase.PurchaseRepository
import app.login.session.SessionManager
import app.trends.TrendRepository
import app.account.model.SessionPermissions
import app.account.model.WebSession
import app.guide.model.ChannelGuide
import app.reminder.ReminderStore
import app.schedule.ProgramSchedule
import app.settings.model.EosMigrationConfiguration
import app.settings.model.Settings
import app.personalization.PersonalizationProfile
import app.observable.Markers
import app.observable.ObservableFuture
import service.api.UserSession
import androidx.lifecycle.LifecycleOwner

class RatingController(val context: Context, val listener: RatingController.Listener) {

    /**
     * Each field holds the latest future of one kind, so a new call of that kind can cancel the
     * previous one and cancelRequests can stop them all.
     */
    internal var configRequest: ObservableFuture<ChannelGuide>? = null
    internal var loginRequest: ObservableFuture<ProgramSchedule>? = null
    internal var ratingRequest: ObservableFuture<*>? = null
    internal var analyticsRequest: ObservableFuture<ListingFeed>? = null
    internal var fetchRequest: ObservableFuture<*>? = null
    internal var watchlistRequest: ObservableFuture<*>? = null
    private var isUserKnown: Boolean = false
    var hasError: Boolean = false
    var isLoading: Boolean = false
    /**
     * Incremented by countFailure and reset only by refreshAll.
     */
    private var errorCount = 0

    lateinit var reminderStore: ReminderStore
    lateinit var channelRepository: ChannelRepository
    lateinit var reminderScheduler: ReminderScheduler
    lateinit var personalizationRepository: PersonalizationRepository
    lateinit var sessionManager: SessionManager
    lateinit var purchaseRepository: PurchaseRepository

    lateinit var settingsCache: SettingsCache
    lateinit var channelMonitor: app.channel.ChannelRepository
    lateinit var trendRepository: TrendRepository

    lateinit var prefs: PrefsReader
    lateinit var timeManager: TimeManager
    lateinit var clock: TimeProvider
    lateinit var appInfo: UserSession
    lateinit var trackingManager: ErrorEvents
    lateinit var playbackController: BookmarkSource

    /**
     * The application context must be a BaseApplication or the cast throws; injection fills the
     * lateinit fields that every method relies on.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    fun startMonitor() {
        channelMonitor.getAccessToken().observe(Markers.getFirst())
    }

    fun loadConfig() {
        // The returned future is not stored, so cancelRequests does not stop it.
        settingsCache.getSettings().onSuccess(HomeFeedObserver(this)).observe(Markers.getSecond())
    }

    fun refreshAll(owner: LifecycleOwner) {
        // Resetting here gives the three loads below a fresh budget of MAX_ERRORS failures.
        errorCount = 0

        cancelRequests()

        loadUserState(owner)
        loadAppState(owner)
        loadWatchlist(owner)
    }

    fun fetchSessionData(owner: LifecycleOwner) {
        val timestamp = System.currentTimeMillis()

        // The authorization result is passed to loadProfiles and paired with the profile list, so
        // the observer gets both. This request is not stored, so cancelRequests does not cancel
        // it.
        personalizationRepository.checkAuthorized().flatMap<Pair<Boolean, List<PersonalizationProfile>?>> { force -> ProfilesFetcher(this).loadProfiles(force).map { Pair(force, it) } }.onSuccess(ProfilesLoadObserver(this, timestamp)).onFailure(ProfilesErrorObserver(this, timestamp)).observe(owner)
    }

    fun loadUserState(owner: LifecycleOwner) {
        ratingRequest?.cancel()

        val timestamp = System.currentTimeMillis()

        // combine joins the settings and session futures so SessionLoadObserver receives both
        // results; the owner is handed to it as well.
        ratingRequest = ObservableFuture.combine(settingsCache.getSettings(), sessionManager.fetchSession()).onSuccess(SessionLoadObserver(this, owner, timestamp)).onFailure(SessionErrorObserver(this)).observe(owner)
    }

    fun loadWatchlist(owner: LifecycleOwner) {
        val timestamp = System.currentTimeMillis()

        watchlistRequest?.cancel()

        // the request is kept before it is bound to the owner
        ObservableFuture.combine(settingsCache.getLegalConfig(), sessionManager.getProfileAsync()).onSuccess(PermissionsLoadObserver(this, timestamp)).onFailure(FailureHandlerReference(this)).also { watchlistRequest = it }.observe(owner)
    }

    fun loadAppState(owner: LifecycleOwner) {
        fetchRequest?.cancel()

        val timestamp = System.currentTimeMillis()

        // Waits on session, profile, layouts and settings together. The timestamp is taken before
        // the request and given to both observers.
        fetchRequest = ObservableFuture.combine(sessionManager.fetchSession(), sessionManager.getProfileAsync(), settingsCache.getLayouts(), settingsCache.getSettings()).onSuccess(LayoutLoadObserver(this, timestamp, owner)).onFailure(LayoutErrorObserver(this, timestamp)).observe(owner)
    }

    fun cancelRequests() {
        configRequest?.cancel()
        loginRequest?.cancel()
        ratingRequest?.cancel()
        analyticsRequest?.cancel()
        fetchRequest?.cancel()
        watchlistRequest?.cancel()
    }

    fun checkLogin(owner: LifecycleOwner) {
        configRequest?.cancel()

        val timestamp = System.currentTimeMillis()

        // Only a session that is not anonymous asks getChannelFeed to refresh.
        val refresh = !sessionManager.isAnonymous

        configRequest = channelRepository.getChannelFeed(refresh).onSuccess(ChannelsLoadObserver(this, timestamp)).onFailure(ChannelsErrorObserver(this)).observe(owner)
    }

    fun sendEvent(owner: LifecycleOwner, someId: Int, someParams: Map<String, String>) {
        analyticsRequest?.cancel()

        val timestamp = System.currentTimeMillis()

        // Cancelling first keeps at most one stored trends request at a time.
        analyticsRequest = trendRepository.fetchTrends(someId, someParams, true).onSuccess(LiveAndPopularLoadObserver(this, timestamp)).onFailure(LiveAndPopularErrorObserver(this, timestamp)).observe(owner)
    }

    fun shouldShowRating(settings: Settings): Boolean {
        // Without a rating URL the method returns false and leaves preferences untouched.
        val ratingUrl = settings.ratingUrl

        if (ratingUrl != null) {
            var ratingStart: Long? = prefs.getLong("ratingStartDate")
            // The first call with a rating URL stores the current time as the start of the rating
            // period.
            if (ratingStart == null) {
                ratingStart = clock.nowMillis()
                val editor = prefs.edit()
                editor.putLong("ratingStartDate", ratingStart)
                editor.commit()
            }

            val timeSinceStart = clock.nowMillis() - ratingStart

            // Integer division by 86,400,000 ms rounds down, so 36 hours since start counts as 1
            // day.
            val daysSinceStart = timeSinceStart / (24 * 60 * 60 * 1000)

            val shownVc = prefs.getInt("ratingShownVersionCode")

            // Any stored version code blocks the prompt, and it returns before numLaunches is
            // incremented.
            if (shownVc != null) {
                return false
            } else {
                var numLaunches = prefs.getInt("numLaunches")
                numLaunches = numLaunches ?: 0
                // Every call that reaches here counts one launch and commits it, so calling this
                // method twice in one launch counts twice.
                numLaunches += 1

                val editor = prefs.edit()
                editor.putInt("numLaunches", numLaunches)
                editor.commit()

                // apply hard launches-only threshold first

                val distinctLaunchesThreshold = settings.ratingDistinctLaunchesUntilPrompt
                if (distinctLaunchesThreshold != null) {
                    // With a threshold of 5, the fifth counted launch returns true whatever the
                    // number of days.
                    if (numLaunches >= distinctLaunchesThreshold) {
                        return true
                    }
                }

                // if the hard threshold wasn't met, then try the soft thresholds

                val daysThreshold = settings.ratingDaysUntilPrompt
                val launchesThreshold = settings.ratingLaunchesUntilPrompt

                // Both soft thresholds must be set and met. With days 3 and launches 4, it needs
                // at least 3 whole days and at least 4 launches.
                return daysThreshold != null &&
                        daysSinceStart >= daysThreshold &&
                        launchesThreshold != null &&
                        numLaunches >= launchesThreshold
            }
        }

        return false
    }

    interface Listener {
        fun onStateChanged(isLoading: Boolean, hasError: Boolean, isUserKnown: Boolean)

        fun onReset()

        fun onError(e: Throwable)
    }

    companion object {

        private const val MAX_ERRORS = 6
    }

    /**
     * Caches the user's EOS flag while the migration period is running and records a change of it.
     *
     * @param userSession    user session providing the user id for the preference key
     * @param userPermission permissions holding the current EOS flag
     * @param config         [EosMigrationConfiguration] with start/end times
     */
    fun updateKnownEos(userSession: WebSession, userPermission: SessionPermissions, config: EosMigrationConfiguration) {
        // A missing start or end leaves that side open through Long.MIN_VALUE or Long.MAX_VALUE;
        // the method continues only when compareWithNow returns 0.
        val isRunning = clock.compareWithNow(config.startTime ?: Long.MIN_VALUE,
                config.endTime ?: Long.MAX_VALUE)

        if (isRunning != 0) {
            return
        }

        val userId = userSession.hashedUserId
        // The key includes the hashed user id, so each user has a separate cached flag.
        val key = String.format("userKnownEos_%s", userId)

        var isKnownEos = prefs.getBoolean(key)

        // If stored false and current true, isUserKnown becomes true and true is stored. With
        // nothing stored, the current flag is written and isUserKnown keeps its value.
        if (userPermission.eos != isKnownEos) {
            if (isKnownEos != null) {
                // isKnownEos = null; means we just need to cache the current value
                isUserKnown = userPermission.eos
            }

            val editor = prefs.edit()
            editor.putBoolean(key, userPermission.eos)
            editor.commit()
        }
    }

    fun countFailure(error: String, code: Long, rc: Long) {
        errorCount++

        if (errorCount < RatingController.Companion.MAX_ERRORS) {
            // Returns for the first five failures. From the sixth until refreshAll resets
            // errorCount, every failure runs the steps below.
            return
        }

        playbackController.updateBookmarks(false)
        reminderStore.refreshAlarms()

        // The listener gets the current loading, error and known-user flags, none of which is
        // changed here.
        listener.onStateChanged(isLoading, hasError, isUserKnown)
    }

    fun handleError(e: Throwable) {
        // Stored requests are cancelled before the listener is told of the error.
        cancelRequests()
        listener.onError(e)
    }
}
