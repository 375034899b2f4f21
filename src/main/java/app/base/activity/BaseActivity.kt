/*
 * Serves as the common base for screens by tying injected session, tracking and messaging helpers
 * to the activity lifecycle. onCreate and onResume reapply the app locale and clear the session
 * when no device id exists. onStart registers the activity with the event bus, focus tracker and
 * key view helper, and onStop undoes each of these. The process id saved in onSaveInstanceState
 * lets finishIfStale spot a recreated process and restart through the splash screen. Items passed
 * to track are held in a DisposableManager that the start, stop and destroy callbacks drive.
 */
package app.base.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.dashboard.DashboardHost
import app.dashboard.DashboardStatusView
import app.injection.base.Injectable
import app.injection.base.InjectingActivity
import app.keys.KeyViewHelper
import app.lifecycle.DisposableManager
import app.lifecycle.LifecycleItem
import app.lifecycle.Registry
import app.lifecycle2.ActivityTracker
import app.log.LogFacade
import app.login.session.SessionManager
import app.mqtt.connect.StreamConnectionManager
import app.prefs2.PrefsReader
import service.api.UserSession
import app.state.StoreRegistry
import app.ticker2.TickScheduler
import app.toast.ToastFactory
import com.adobe.mobile.Config
import com.ralrevex.horizongo.core.service.MqttMessageService

@SuppressLint("Registered")
open class BaseActivity : InjectingActivity(), Registry, Injectable, DashboardHost {

    /**
     * Like the other lateinit fields, this must be assigned before onCreate reads userSession and
     * navigationController, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var userSession: UserSession

    lateinit var interactionTracker: TickScheduler

    lateinit var preferences: PrefsReader

    lateinit var focusTracker: ActivityTracker

    lateinit var eventBus: StreamConnectionManager

    lateinit var navigationController: SessionManager

    lateinit var stateSaver: StoreRegistry

    /**
     * The last toast shown, kept so showToastMessage can skip showing the same text again while it
     * is still on screen.
     */
    private var toast: Toast? = null

    /**
     * The bundle handed to onCreate; it is null on a fresh launch, which makes finishIfStale treat
     * the process as not recreated.
     */
    private var savedState: Bundle? = null

    /**
     * Removed from the content view by refresh on every pause; the field itself keeps its value.
     */
    var loadingView: DashboardStatusView? = null

    val disposables = DisposableManager()

    /**
     * The activity itself: what screens pass where a lifecycle owner is needed.
     */
    val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Subclasses set this to false to skip the staleness check in onStart.
     */
    open val isTrackingEnabled = true

    /**
     * When false, onCreate does not start MqttMessageService.
     */
    open val isMqttEnabled = true

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState

        if (isMqttEnabled) {
            MqttMessageService.startMqttService(this)
        }

        (application as BaseApplication).applyLocale(this)

        // The same check runs again in onResume, so a missing device id is also caught when the
        // screen returns to the foreground.
        if (userSession.deviceId == null) {
            navigationController.clearSession()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so tracked items and saved store state are released while
        // the activity still exists.
        disposeAll()
        stateSaver.clear()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val result = super.onKeyDown(keyCode, event)

        // Only unhandled events reach the key checks. The digit checks rely on KEYCODE_0 to
        // KEYCODE_9 and KEYCODE_NUMPAD_0 to KEYCODE_NUMPAD_9 being contiguous ranges; for example,
        // an unhandled KEYCODE_5 returns true.
        if (!result) {
            // Channel, page and digit keys are consumed even when nothing handled them
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_PAGE_DOWN ||
                    keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_PAGE_UP ||
                    keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 ||
                    keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9) {
                return true
            }
        }
        return result
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val result = super.onKeyUp(keyCode, event)

        // An unhandled media close or stop key acts as back, and the channel, page and digit check
        // still runs afterwards.
        if (!result) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE || keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                onBackPressed()
            }
            // Channel, page and digit keys are consumed even when nothing handled them
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_PAGE_DOWN ||
                    keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_PAGE_UP ||
                    keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 ||
                    keyCode in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9) {
                return true
            }
        }

        return result
    }

    override fun onPause() {
        super.onPause()
        Config.pauseCollectingLifecycleData()

        // Takes the loading view off screen whenever the activity pauses.
        refresh()
    }

    override fun onResume() {
        super.onResume()

        (application as BaseApplication).applyLocale(this)

        Config.setDebugLogging(false)
        Config.collectLifecycleData(this)

        if (userSession.deviceId == null) {
            navigationController.clearSession()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // Stored so finishIfStale can compare it with the pid of any later process that
            // restores this bundle.
            putInt(PROCESS_PID, Process.myPid())
            stateSaver.saveState(this)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Paired with removeListener in onStop, so the activity only listens while it is started.
        eventBus.addListener(this)

        focusTracker.onActivityStarted(this)

        if (isTrackingEnabled) {
            // This may call finish, but the remaining steps of onStart still run.
            finishIfStale()
        }

        resumeDisposables()

        // Paired with detach in onStop on the same content view.
        KeyViewHelper.attach(findViewById<ViewGroup>(android.R.id.content))

        LogFacade.info("Started activity: ${javaClass.name}")

        // Lets subclasses rerun their setup each time the screen starts; it is empty here.
        reset()
    }

    override fun onStop() {
        // Undoes the registrations from onStart before super.onStop runs.
        focusTracker.onActivityStopped(this)

        eventBus.removeListener(this)
        clearDisposables()

        KeyViewHelper.detach(findViewById<ViewGroup>(android.R.id.content))

        LogFacade.info("Stopped activity: ${javaClass.name}")

        super.onStop()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key press restarts the interaction timer.
        interactionTracker.restartTimer()
    }

    fun showToast(@StringRes text: Int, duration: Int = Toast.LENGTH_SHORT) {
        showToastMessage(getString(text), duration)
    }

    fun showToastMessage(message: String, duration: Int) {
        // A local copy of the field, so the null checks below apply to one stable value.
        val toast = toast

        val textView: TextView? = toast?.view?.findViewById(android.R.id.message)

        // A new toast is shown when there is no earlier one, when its message view is missing or
        // hidden, or when its text differs. The same text already on screen is not shown again.
        if (textView == null || !textView.isShown || textView.text != message) {
            val newToast = ToastFactory.INSTANCE.makeToast(this, message, duration)
            newToast.show()

            this.toast = newToast
        }
    }

    open fun resumeDisposables() {
        disposables.pauseAll()
    }

    open fun disposeAll() {
        disposables.destroyAndClear()
    }

    open fun clearDisposables() {
        disposables.destroyAll()
    }

    // Restarts the app when the process was recreated or it stayed in the background for more than a day
    fun finishIfStale() {
        val state = savedState
        // For example, a saved pid of 1234 and a current pid of 5678 mean the process was
        // recreated. A null bundle always gives false.
        val processRecreated = state != null && state.getInt(PROCESS_PID) != Process.myPid()
        // getBackgroundDuration is only read when a background time is set, so its zero fallback
        // is never used here.
        val backgroundExpired = BaseApplication.hasBackgroundTime() && BaseApplication.getBackgroundDuration() > 86400000L

        if (processRecreated || backgroundExpired) {
            // restartApp opens the splash screen in a cleared task, and finish then closes this
            // screen.
            BaseApplication.restartApp(applicationContext)
            finish()
        }
    }

    override fun refresh() {
        loadingView?.let { view ->
            findViewById<ViewGroup>(android.R.id.content)?.also {
                it.removeView(view)
            }
        }
    }

    override fun reset() {}

    /**
     * The counterpart to track: it hands the item back to the manager.
     */
    override fun release(disposable: LifecycleItem) {
        disposables.release(disposable)
    }

    /**
     * Returns the same instance, so a call can wrap a creation expression, e.g. val item =
     * track(SomeItem()).
     */
    override fun <T : LifecycleItem> track(instance: T): T = instance.also {
        disposables.track(it)
    }

    private companion object {
        /**
         * The bundle key under which the saving process id is stored.
         */
        private const val PROCESS_PID = "process_pid"
    }

}
