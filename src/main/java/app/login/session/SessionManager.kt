/*
 * Manages the signed-in session against the session web service: logging in (blocking or on an
 * executor), reading the current session with a ten-minute cache, refreshing it, switching to
 * anonymous use, and logging out. Each successful response goes through applyOptInWarning and then
 * storeSession, which records the session and lastLoginTime and clears the cached profile.
 * getProfileAsync then builds a SessionPermissions from settings and the session, and the
 * companion's applyEntitlements turns customer data into permission flags. Fields read by several
 * threads are guarded by the instance monitor, while the pending-request list and in-flight future
 * are guarded by the list's own monitor.
 */
package app.login.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account.model.Credentials
import app.account.model.JwtTokenResponse
import app.account.model.OptInSettings
import app.account.model.ProfileSettings
import app.account.model.SessionPermissions
import app.account.model.TermsSettings
import app.account.model.WebSession
import app.api.model.OespFailureResponse
import app.jalreto.SettingsCache
import app.auth.session.ApiException
import app.base2.BaseApplication
import app.bookmarks.BookmarkSource
import app.callback.dispatch.CallbackDispatcher
import app.content.unified.OespInterceptor
import app.epg.cache.EpgCache
import app.lifecycle2.ActivityTracker
import app.net.response.WrappedIOException
import app.net.response.createFuture
import app.network2.WarningHeaderParser
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.prefs2.PrefsReader
import app.purchase.PurchaseRepository
import app.reminder.ReminderStore
import app.settings.model.Settings
import app.timesync.TimeProvider
import app.observable.Markers
import app.observable.ResultObserver
import app.observable.ObservableFuture
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import com.ralrevex.horizongo.core.service.MqttMessageService
import com.ralrevex.horizongo.core.webservice.SessionService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Lazy
import service.api.UserSession
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.ResponseBody

/**
 * Manager that handles the lifecycle of the login / session.
 */
class SessionManager(private val context: Context,
                     private val sessionService: SessionService,
                     private val credentials: UserSession,
                     private val dataCleaner: ReminderStore,
                     private val userTracker: ActivityTracker,
                     private val consentTracker: CallbackDispatcher,
                     private val sessionRepository: SettingsCache,
                     private val deviceIdStore: TimeProvider,
                     private val preferences: PrefsReader,
                     private val cacheManager: OespInterceptor,
                     private val cacheProvider: Lazy<BookmarkSource>,
                     private val featureProvider: Lazy<PurchaseRepository>,
                     moshi: Moshi,
                     private val executor: Executor,
                     playbackController: PlaybackController,
                     private val syncManager: EpgCache) : CachedRepository(moshi, playbackController) {
    
    /**
     * Callers waiting on an in-flight getSession call; guarded by its own monitor, not by this,
     * and emptied by clear().
     */
    private var pendingRequests: ArrayList<ResultObserver<WebSession>> = arrayListOf()
    /**
     * Non-null while a getSession request started by fetchSession is running, so later callers
     * join it instead of starting another.
     */
    private var pendingSession: ObservableFuture<*>? = null
    var session: WebSession? = null
        private set
    var profile: SessionPermissions? = null
        private set
    /**
     * session, profile, anonymous, refreshing and lastLoginTime are read and written under
     * synchronized(this).
     */
    private var anonymous = false
    /**
     * Set by notifySessionExpired so only one splash redirect is posted; reset by loginAsync,
     * becomeAnonymous and logout.
     */
    private var refreshing = false
    /**
     * Time of the last storeSession in epoch milliseconds; fetchSession treats the session as
     * fresh for ten minutes after it.
     */
    private var lastLoginTime: Long = 0
    
    /**
     * Blocking login; it must not run on the main thread because execute() waits for the network
     * response.
     */
    fun login(credentials: Credentials, resetUserData: Boolean = true): WebSession {
        anonymous = false
        val response = sessionService.login(credentials, resetUserData).execute()
        if (response.isSuccessful() && response.body() != null) {
            val headers = response.headers()
            val session = response.body()!!
            // The opt-in warning header is folded into the session before it is stored, so the
            // stored copy already carries any terms version it requires.
            return storeSession(applyOptInWarning(headers, session))
        } else {
            val body = response.errorBody()?.string()
            // The error body may be a JSON array of failures or a single failure object; any parse
            // error is swallowed and reasons stays null.
            var reasons: List<OespFailureResponse>? = null
            try {
                if (body?.startsWith('[') == true) {
                    reasons = moshi.adapter<List<OespFailureResponse>>(Types.newParameterizedType(List::class.java,
                            OespFailureResponse::class.java)).fromJson(body)
                } else {
                    body?.let {
                        moshi.adapter(OespFailureResponse::class.java).fromJson(it)
                    }?.let {
                        reasons = listOf(it)
                    }
                }
            } catch (ignored: Throwable) {
                
            }
            reasons?.let {
                // Only the first failure reason is checked; applyCredentials switches the stored
                // oesp version and restarts the app, and the exception below is still thrown if
                // that call returns.
                if (it.firstOrNull()?.reason == "wrong backoffice") {
                    applyCredentials(credentials)
                }
            }
            
            throw ApiException("Empty response where a body was expected", null, reasons, null, response.raw(),
                    response.raw().request)
        }
    }
    
    /**
     * Asynchronous login; the returned future is completed by SessionLoadTask on the injected
     * executor, or fails at once when no password or grant is given.
     */
    fun loginAsync(credentials: Credentials, resetUserData: Boolean, isRefresh: Boolean = true): ObservableFuture<WebSession> {
        synchronized(this) {
            // A new login ends any expiry handling, so a later notifySessionExpired can redirect
            // again.
            refreshing = false
        }
        if (resetUserData) {
            clearCaches()
        }
        // When resetUserData is true, caches are already cleared before a missing password fails
        // the future. An SSO grant is sent in place of the password.
        if (credentials.password == null && credentials.authorizationGrant == null) {
            return ConcreteMutableObservableFuture<WebSession>().apply {
                this.onResult(IllegalStateException("Attempt to login without password, are you trying to do a refresh instead?"))
            }
        } else {
            return ConcreteMutableObservableFuture<WebSession>().apply {
                executor.execute(SessionLoadTask(this, this@SessionManager, credentials, isRefresh))
            }
        }
    }
    
    /**
     * Returns the cached session if it was stored within the last ten minutes, e.g. stored at
     * 12:00 it is reused until 12:10 and refetched after; refresh=true always goes to the network.
     */
    fun fetchSession(refresh: Boolean = false): ObservableFuture<WebSession> {
        if (!refresh) {
            synchronized(this) {
                session?.let {
                    if (lastLoginTime + TimeUnit.MINUTES.toMillis(10) >= System.currentTimeMillis()) {
                        return ObservableFuture.of(it)
                    }
                }
            }
        }
        
        val response = ConcreteMutableObservableFuture<WebSession>()
        // Every caller's future is queued; only the first caller while nothing is pending builds
        // the request and records it in pendingSession.
        val request = synchronized(pendingRequests) {
            pendingRequests.add(response)
            // A request is already running, it will complete this future as well
            if (pendingSession != null) {
                return response
            }
            createRequest<WebSession, WebSession>(WebSession::class.java, sessionService.getSession(), null, null)
                    .doOnSuccess(SessionStoreCallback(this, response))
                    .also { pendingSession = it }
        }
        
        // Success and error handlers are attached before observe() is called on the request.
        request.onSuccess(SessionCallbackDispatcher(this)).onError(ErrorCallbackDispatcher(this))
        request.observe(Markers.getFirst())
        return response
    }
    
    /**
     * Blocking counterpart of fetchSession; it parses failures like login but has no backoffice
     * switch.
     */
    fun refreshSession(): WebSession {
        val response = sessionService.getSession().execute()
        
        if (response.isSuccessful() && response.body() != null) {
            val headers = response.headers()
            val session = response.body()!!

            return storeSession(applyOptInWarning(headers, session))
        } else {
            // Parse the response
            val body = response.errorBody()?.string()
            var reasons: List<OespFailureResponse>? = null
            try {
                if (body?.startsWith('[') == true) {
                    reasons = moshi.adapter<List<OespFailureResponse>>(Types.newParameterizedType(List::class.java,
                            OespFailureResponse::class.java)).fromJson(body)
                } else {
                    body?.let {
                        moshi.adapter(OespFailureResponse::class.java).fromJson(it)
                    }?.let {
                        reasons = listOf(it)
                    }
                }
            } catch (ignored: Throwable) {
                
            }
            
            throw ApiException("Empty response where a body was expected", null, reasons, null, response.raw(),
                    response.raw().request)
        }
    }
    
    /**
     * State is cleared under the lock, and the watching sync, purchase refresh and profile reload
     * run after it is released.
     */
    fun becomeAnonymous() {
        synchronized(this) {
            anonymous = true
            refreshing = false
            profile = null
            session = null
        }
        
        cacheProvider.get().syncWatching()
        featureProvider.get().refreshPurchases()
        credentials.reloadProfile()
    }
    
    /**
     * Drops the session and profile without touching the anonymous flag, pending requests or
     * caches.
     */
    fun clearSession() {
        synchronized(this) {
            session = null
            profile = null
        }
    }
    
    /**
     * Toggles the stored oesp_version: any value other than 3, or none, becomes 3, and 3 becomes
     * 2; the interceptor is told, the inherited player is started, the EPG cache cleared and the
     * app restarted.
     */
    fun applyCredentials(credentials: Credentials) {
        this.credentials.setLicense(credentials)
        val oespVersion = preferences.getInt("oesp_version")
        if (oespVersion == null || oespVersion != 3) {
            val editor = preferences.edit()
            editor.putInt("oesp_version", 3)
            editor.commit()
        } else {
            val editor = preferences.edit()
            editor.putInt("oesp_version", 2)
            editor.commit()
        }
        
        cacheManager.refreshOespVersion()
        
        player.play()
        
        syncManager.clear()
        
        BaseApplication.restartApp(context)
    }
    
    /**
     * Returns the cached profile if present; otherwise anonymous users build it from settings
     * alone, while signed-in users wait for both settings and fetchSession.
     */
    fun getProfileAsync(): ObservableFuture<SessionPermissions> {
        synchronized(this) {
            profile?.let {
                return ObservableFuture.of(it)
            }
        }
        val response = ConcreteMutableObservableFuture<SessionPermissions>()
        val sessionSettings: ObservableFuture<Settings> = sessionRepository.getSettings()
        // The anonymous flag is read once here so both branches use the same value even if it
        // changes meanwhile.
        val anonymous = isAnonymous
        
        val future = (if (anonymous) {
            sessionSettings.onSuccess(CredentialsCompletion(response)).onError(ErrorForwardingFuture(response))
        } else {
            ObservableFuture.zip(sessionSettings, fetchSession())

                .onSuccess(SessionFutureCompletion(response))
                .onError(SessionErrorForwarder(response))
        })
        
        future.observe(Markers.getFirst())
        // The writer is attached to the returned future, so it runs once the profile future
        // succeeds.
        response.doOnSuccess(SessionStoreWriter(this))
        return response
    }
    
    fun fetchJwtToken(): ObservableFuture<JwtTokenResponse> {
        return createRequest(JwtTokenResponse::class.java, sessionService.getJWTToken(), null, null)
    }
    
    /**
     * The session is copied under the lock, then its oespToken and username are passed to logout
     * as the two request arguments.
     */
    fun logoutSession(): ObservableFuture<ResponseBody> {
        var session: WebSession?
        synchronized(this) {
            session = this.session
        }
        MqttMessageService.stopMqttService(context)
        return logout(session?.oespToken, session?.username)
    }
    
    /**
     * Local cleanup happens before the logout request is sent, so it takes effect even if that
     * request fails.
     */
    fun logout(token: String?, deviceId: String?): ObservableFuture<ResponseBody> {
        synchronized(this) {
            refreshing = false
        }
        clearCaches()
        credentials.setEnabled(false)
        dataCleaner.clearAll()
        val sharedPreferences = preferences
        val editor = sharedPreferences.edit()
        // Only the launch count and rating-prompt keys are removed; other preferences remain.
        editor.remove("numLaunches")
        editor.remove("ratingStartDate")
        editor.remove("ratingShownVersionCode")
        editor.commit()
        
        return createFuture(sessionService.logout(token, deviceId), ResponseBody::class.java, moshi, player, WrappedIOException())
    }
    
    fun hasNoSession(): Boolean = synchronized(this) { session == null }
    
    val isAnonymous
        get() = synchronized(this) { anonymous }
    
    /**
     * Shared by login, logout and expiry: resyncs watching data, refreshes purchases and pauses
     * the inherited player.
     */
    fun clearCaches() {
        cacheProvider.get().syncWatching()
        featureProvider.get().refreshPurchases()
        player.pause()
    }
    
    fun updateSession(): ObservableFuture<WebSession> {
        // The SessionHandler is cast to a function and passed to createRequest as the response
        // transform.
        return createRequest<WebSession, WebSession>(WebSession::class.java, sessionService.updateSession(), SessionHandler(this) as Function1<WebSession, WebSession>, null)
    }

    /**
     * Clears session and profile, then the pending list; the two monitors are taken one after the
     * other, never nested.
     */
    override fun clear() {
        synchronized(this) {
            session = null
            profile = null
        }
        synchronized(pendingRequests) {
            pendingRequests.clear()
            pendingSession = null
        }
    }

    override fun reset() {}

    /**
     * Side effects on trackers, the time provider and the analytics user identifier run before the
     * lock; under it the session is stored, anonymous becomes true when there is no customer, and
     * the profile is dropped so getProfileAsync rebuilds it.
     */
    fun storeSession(session: WebSession): WebSession {
        userTracker.applyState(session)
        consentTracker.dispatch(session)
        session.locationId?.let(deviceIdStore::requestTime)
        com.adobe.mobile.Config.setUserIdentifier(session.trackingId)
        synchronized(this) {
            anonymous = session.customer == null
            this.session = session
            this.profile = null
            lastLoginTime = System.currentTimeMillis()
        }

        return session
    }

    /**
     * Only the first call while not anonymous and not already refreshing clears caches and posts
     * the splash redirect to the main looper; later calls return until refreshing is reset.
     */
    fun notifySessionExpired(context: Context) {
        synchronized(this) {
            if (refreshing || isAnonymous) {
                return
            } else {
                refreshing = true
            }
        }

        clearCaches()
        
        Handler(Looper.getMainLooper()).post(SplashRedirectTask(context))
    }

    /**
     * Only sessions with a customer are checked, and only a warning with code 299 whose text
     * starts with "optInRequired/" changes the session.
     */
    private fun applyOptInWarning(headers: Headers, session: WebSession): WebSession {
        if (session.customer != null) {
            headers.get("warning")?.let {
                WarningHeaderParser.INSTANCE.parse(it)?.takeIf { warning ->
                    warning.code == 299 && warning.warningText.startsWith("optInRequired/")
                }?.let { warning ->
                    // The version sits between "optInRequired/" and the last slash
                    val termsVersion: String = warning.warningText.substring(14 until warning.warningText.lastIndexOf('/'))

                    // Missing profile settings are replaced by an empty ProfileSettings so the
                    // terms settings can be set on it.
                    val profileSettings = session.profileSettings ?: ProfileSettings(null, null, null, null, null,
                            OptInSettings(null, null, null))

                    profileSettings.termsSettings = TermsSettings(termsVersion,
                            false,
                            true,
                            0L)

                    session.profileSettings = profileSettings
                }
            }
        }

        return session
    }

    companion object {

        /**
         * Static accessors that expose private state to callers outside the class, such as the
         * callback classes used above.
         */
        @JvmStatic fun getPendingRequests(manager: SessionManager) = manager.pendingRequests
        @JvmStatic fun setPendingSession(manager: SessionManager, future: ObservableFuture<*>?) { manager.pendingSession = future }
        @JvmStatic fun saveSession(manager: SessionManager, session: WebSession) = manager.storeSession(session)
        @JvmStatic fun setProfile(manager: SessionManager, profile: SessionPermissions?) { manager.profile = profile }

        /**
         * Has no effect unless the session has a customer; most flags are OR-ed with their current
         * values, so a second call can set them but not clear them, while replay can only be
         * turned off.
         */
        fun applyEntitlements(sessionRepository: Settings, session: WebSession, profile: SessionPermissions) {
            session.customer?.let { customer ->
                // Replay values
                profile.replay = profile.replay && customer.replayTvAvailable == true && customer.replayTvOptedIn == true

                // Recommendations
                profile.hasRecommendations = profile.hasRecommendations || sessionRepository.permissions?.contains("reng") == true

                // Vod
                profile.hasVod = profile.hasVod || sessionRepository.permissions?.contains("vod") == true

                // Uses the replay value computed above, so replay must be settled before this
                // line.
                profile.replayOptedIn = profile.replayOptedIn || profile.replay && customer.replayTvOptedIn == true
                profile.ndh = profile.ndh || customer.segmentAsNdh == true

                // With hasRecommendations true, the status "noOptInRequired" sets rengOptedIn but
                // does not enable the opt-in choice; "optedOut" sets rengOptedOut and enables it.
                val rengOptInStatus = session.profileSettings?.optInSettings?.recommendations?.status
                profile.rengOptedIn = profile.hasRecommendations && (profile.rengOptedIn
                        || rengOptInStatus == "optedIn" || rengOptInStatus == "noOptInRequired")
                profile.rengOptedOut = profile.hasRecommendations && (profile.rengOptedOut || rengOptInStatus == "optedOut")
                profile.rengOptInEnabled = profile.hasRecommendations && (profile.rengOptInEnabled
                        || rengOptInStatus != null && rengOptInStatus != "noOptInRequired")

                // SKO
                val skoOptInStatus = session.profileSettings?.optInSettings?.sko
                // SKO counts as enabled whenever the session carries any SKO opt-in settings.
                profile.skoEnabled = profile.skoEnabled || skoOptInStatus != null
                profile.skoOptedIn = profile.skoOptedIn || skoOptInStatus?.status == "optedIn"

                // OBO
                profile.oboCustomer = profile.obo && customer.oboProvisioned == true
                if (profile.oboCustomer) {
                    profile.permissions.add("obo-customer")
                }
                // Unlike the OR-ed flags, oboCustomer and eos are overwritten on each call; eos is
                // true only for an stbType equal to "eos" in any letter case.
                profile.eos = customer.stbType?.equals("eos", true) ?: false
                if (profile.eos) {
                    profile.permissions.add("eos")
                }

                val skoOptedOut = skoOptInStatus?.status == "optedOut"
                val skoNoOptInRequired = skoOptInStatus?.status == "noOptInRequired"
                // Terms
                profile.termsAccepted = profile.termsAccepted || session.profileSettings?.termsSettings?.requiresOptIn != true
                profile.termsVersion = profile.termsVersion ?: session.profileSettings?.termsSettings?.version

                // Best of web
                profile.bestOfWebEnabled = profile.bestOfWebEnabled || sessionRepository.bestOfWeb?.enabled == true

                // Each true flag is also added as a permission string, so code that checks
                // permissions sees the same result.
                if (profile.replay) {
                    profile.permissions.add("replay")
                }
                if (profile.hasVod) {
                    profile.permissions.add("vod")
                }
                if (profile.replayOptedIn) {
                    profile.permissions.add("replayOptedIn")
                }
                if (profile.ndh) {
                    profile.permissions.add("ndh")
                }
                if (profile.rengOptedIn) {
                    profile.permissions.add("rengOptedIn")
                }
                if (profile.rengOptedOut) {
                    profile.permissions.add("rengOptedOut")
                }
                if (profile.termsAccepted) {
                    profile.permissions.add("termsAccepted")
                }
                if (customer.replayTvAvailable == true) {
                    profile.permissions.add("userReplayAvailable")
                }
                if (profile.skoOptedIn) {
                    profile.permissions.add("skoOptedIn")
                }
                if (skoOptedOut) {
                    profile.permissions.add("skoOptedOut")
                }
                // skoNoOptInRequired is added either when the status says so or when no SKO opt-in
                // settings exist, e.g. a null sko status with skoEnabled false.
                if (skoNoOptInRequired || !profile.skoEnabled) {
                    profile.permissions.add("skoNoOptInRequired")
                }
            }
        }
    }
}
