/*
 * Sets up the application process. It builds the dependency graph through createAppComponent, then
 * onCreate configures logging, modules, activity tracking, services and the analytics context in a
 * fixed order. A LifecycleCallbacks instance lets code that holds only a Context find a visible
 * activity to start screens from. applyLocale reads or derives the app language from preferences
 * and the country, sets a crash key for the country and applies the language. A timestamp held in
 * the companion lets activities judge how long the app spent in the background.
 */
package app.base2

import app.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import app.crashreporting.CrashReporter
import app.di.AppComponent
import app.injection.HasActivityInjector
import dagger.Lazy
import app.injection.InjectingApplication
import app.injection.Injector
import app.language.LocaleHelper
import app.lifecycle.LifecycleCallbacks
import app.log.LogFacade
import app.observable.Markers
import app.playback.thumbs.PlaybackController
import app.prefs2.PrefsReader
import app.net.response.LifecycleUtils
import app.timesync.TimeProvider
import com.adobe.mobile.Config
import com.crashlytics.android.Crashlytics
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import com.ralrevex.horizongo.core.activity.splash.SplashActivity
import com.squareup.leakcanary.LeakCanary
import com.squareup.moshi.Moshi
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso

abstract class BaseApplication : InjectingApplication(), HasActivityInjector {

    lateinit var appComponent: AppComponent

    lateinit var preferences: PrefsReader

    lateinit var settings: TimeProvider

    /**
     * Wrapped in dagger Lazy, so the instance is created at the first get call, which here happens
     * in onTrimMemory.
     */
    lateinit var cacheProvider: Lazy<PlaybackController>

    lateinit var memoryCacheProvider: Lazy<Cache>

    lateinit var logger: Picasso

    lateinit var moshi: Moshi

    private val activityTracker = LifecycleCallbacks()

    abstract fun createAppComponent(): AppComponent

    /**
     * The injector builds the graph by calling createAppComponent, which subclasses supply.
     */
    override fun applicationInjector(): Injector<out InjectingApplication> = Injector<BaseApplication> { createAppComponent() }

    open fun initLogger() {
        // Any failure while installing the crash reporter tree is swallowed, so start-up
        // continues.
        try {
            LogFacade.setTree(CrashReporter(this, CrashReporter.CrashOptions().apply {
                debugEnabled = false
            }))
        } catch (ignored: Throwable) {
        }

        LogFacade.warn("7e8848233")
    }

    open fun initServices() {
    }

    open fun initModules() {
    }

    @SuppressLint("VisibleForTests")
    override fun onCreate() {
        super.onCreate()

        // LeakCanary runs its heap analysis in a separate process of this app; returning here
        // keeps that process from running the setup below.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return
        }

        // initLogger comes first so later steps can log. Activity callbacks are registered before
        // initServices, so any activity started from there is already tracked.
        initLogger()

        initModules()

        registerActivityLifecycleCallbacks(activityTracker)

        initServices()

        initCrashlytics()

        // BackgroundTimeRecorder is registered for stop events of the whole process, not of a
        // single activity.
        LifecycleUtils.observeStop(ProcessLifecycleOwner.get().lifecycle, BackgroundTimeRecorder.INSTANCE)

        // The work runs on a new thread. Its outcome goes to EventLogger on success or to
        // ThrowableLogger on failure, observed through Markers.getFirst().
        val future = ConcreteMutableObservableFuture<Unit>()
        Thread(ResultPublisher(future, this)).start()
        future.onSuccess(EventLogger(this))
                .onFailure(ThrowableLogger(this))
                .observe(Markers.getFirst())

    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only these five levels clear the caches; other levels, such as TRIM_MEMORY_UI_HIDDEN or
        // TRIM_MEMORY_BACKGROUND, leave them in place.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            cacheProvider.get().skipPrevious()
            memoryCacheProvider.get().clear()
        }
    }

    fun initCrashlytics() {
        Config.setContext(applicationContext)
    }

    open fun setCrashKey(key: String, value: String) {
        Crashlytics.setString(key, value)
    }

    /**
     * Defaults to ActivityFinishCheck; the start helpers in the companion pass other checks.
     */
    fun findVisibleActivity(check: (Activity) -> Boolean = ActivityFinishCheck.instance): Activity? {
        return activityTracker.findVisibleActivity(check)
    }

    fun applyLocale(context: Context?) {
        var language: String? = preferences.getString("appLanguage")
        val withCountrySelector = resources.getBoolean(R.bool.has_country_selector)
        // A stored language is reused. Only when none is stored and the build has a country
        // selector is one matched against the country's languages.
        if (language.isNullOrEmpty() && withCountrySelector) {
            // If there is no country or it has no language list, the elvis return leaves
            // applyLocale at once, so no preference, crash key or language is applied.
            language = LocaleHelper.matchLanguage(baseContext, null, appComponent.countryManager.country?.languages?.toTypedArray()
                    ?: return)

            val editor = preferences.edit()
            editor.putString("appLanguage", language)
            // commit writes synchronously, so the stored language is in place before applyLanguage
            // runs below.
            editor.commit()
        }

        // Builds with a country selector report the chosen country, if one is set; other builds
        // report the fixed country_code resource.
        if (withCountrySelector) {
            appComponent.countryManager.country?.code?.let {
                setCrashKey("country", it)
            }
        } else {
            setCrashKey("country", getString(R.string.country_code))
        }

        // With no stored language and no country selector, an empty string is passed.
        LocaleHelper.applyLanguage(baseContext, context, language ?: "")
    }

    companion object {

        /**
         * Process-wide and not persisted, so it is null again after the process restarts.
         */
        private var backgroundTime: Long? = null

        fun setBackgroundTime(backgroundTime: Long?) {
            Companion.backgroundTime = backgroundTime
        }

        fun getBackgroundTime(): Long? {
            return backgroundTime
        }

        fun clearBackgroundTime() {
            setBackgroundTime(null)
        }

        fun hasBackgroundTime(): Boolean {
            return getBackgroundTime() != null
        }

        fun getBackgroundDuration(): Long {
            // For example, a background time of 1000 and a current time of 5000 give 4000 ms. With
            // no time set, the result is the current time itself, so callers check
            // hasBackgroundTime first.
            return System.currentTimeMillis() - (getBackgroundTime() ?: 0L)
        }

        fun getAppComponentFrom(context: Context): AppComponent {
            return (context.applicationContext as BaseApplication).appComponent
        }

        fun startActivityInContext(context: Context, intent: Intent) {
            // From a non-activity context, the intent is started from a visible activity that
            // passes ActivityResumeCheck; when none is found, the intent is not started.
            if (context is Activity) {
                context.startActivity(intent)
            } else {
                (context.applicationContext as BaseApplication).findVisibleActivity(ActivityResumeCheck.instance)?.startActivity(intent)
            }
        }

        fun restartApp(context: Context) {
            startActivityInContext(context, createSplashIntent(context))
        }

        fun createSplashIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start the splash screen, and CLEAR_TASK
                // removes every activity in the task, leaving the splash screen as its root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        /**
         * Same fallback as startActivityInContext, but using ActivityStartCheck; without a
         * matching activity, no result request is made.
         */
        fun startActivityForResultInContext(context: Context, intent: Intent, requestCode: Int) {
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                (context.applicationContext as BaseApplication).findVisibleActivity(ActivityStartCheck.instance)?.startActivityForResult(intent, requestCode)
            }
        }

        fun setCrashKeyFrom(context: Context, key: String, value: String) {
            (context.applicationContext as BaseApplication).setCrashKey(key, value)
        }

    }
}
