package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the started activities, most recently started last. References are weak, so a tracked
 * activity can still be collected; cleared references are dropped on the next stop or destroy.
 */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    private val visible = mutableListOf<WeakReference<Activity>>()

    /**
     * The most recently started activity that is still visible and passes check, or null.
     */
    fun findVisibleActivity(check: (Activity) -> Boolean): Activity? = synchronized(visible) {
        visible.asReversed().firstNotNullOfOrNull { ref -> ref.get()?.takeIf(check) }
    }

    override fun onActivityStarted(activity: Activity) {
        synchronized(visible) {
            visible.add(WeakReference(activity))
        }
    }

    override fun onActivityStopped(activity: Activity) = forget(activity)

    override fun onActivityDestroyed(activity: Activity) = forget(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    private fun forget(activity: Activity) {
        val predicate = ActivityPredicate(activity)
        synchronized(visible) {
            visible.removeAll { predicate.matches(it) }
        }
    }
}
