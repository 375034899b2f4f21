/*
 * Shows a linear player fragment inline inside a container and moves it between its inline bounds
 * and full screen. unhighlight adds the fragment at the given bounds with playback deferred,
 * highlight animates its view to the full screen size, and handleBack animates it back to the
 * bounds that highlight saved; clear removes the fragment. mBounds and isAnimatingBack carry the
 * inline bounds from highlight to handleBack, and mHidden decides whether clear does anything.
 * When no inline fragment or view exists, highlight opens the full player activity instead.
 */
package app.inline.player

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.log.LogFacade
import app.net.response.ViewUtils.getViewHeight
import app.net.response.ViewUtils.getViewWidth
import app.timesync.AprilFoolsHolder
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment

class InlinePlayer(
    private val mActivity: FragmentActivity,
    val mFragmentManager: FragmentManager,
    @param:IdRes private val mContainerId: Int,
    private val mScreenSize: () -> Size
) :
    ScreenHighlighter {
    /**
     * Running resize animation, kept so highlight and clear can cancel it before they change the
     * view.
     */
    private var mAnimator: ValueAnimator? = null
    /**
     * Inline bounds saved by highlight; handleBack animates back to them, and null leaves nothing
     * to return to.
     */
    private var mBounds: Rect? = null

    /**
     * True between a highlight that expanded the inline view and the back press that shrinks it;
     * handleBack only animates while it is set.
     */
    var isAnimatingBack: Boolean = false
        private set
    /**
     * While true, clear returns at once; it starts true, so clear does nothing until activate or
     * unhighlight runs.
     */
    private var mHidden: Boolean = true
    /**
     * Main-thread handler used to post the retried fragment removal.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    fun activate() {
        mHidden = false
    }

    fun deactivate() {
        clear()
        mHidden = true
    }

    override fun highlight(id: String, target: Rect) {
        // The running animation is stopped so the expansion starts from the view's current margins
        // and size.
        mAnimator?.cancel()
        mAnimator = null
        var isHandled = false
        val fragment: LinearPlayerFragment? =
            mFragmentManager.findFragmentByTag("inlinePlayerFragment") as? LinearPlayerFragment
        if (fragment != null) {
            val inlineView = fragment.playerView
            if (inlineView != null) {
                isAnimatingBack = true
                mBounds = target
                fragment.setPlaybackActive(true)
                fragment.deferPlayback(false)
                // Example: a screen size of 1080x1920 gives the end rect (0, 0, 1080, 1920), so
                // the view grows from its inline margins to fill the screen.
                val size = mScreenSize()
                animateTo(inlineView, Rect(0, 0, size.width, size.height))
                isHandled = true
            }
        }
        // Without an inline view, the saved state is reset and the full-screen activity is opened
        // for the id instead.
        if (!isHandled) {
            mBounds = null
            isAnimatingBack = false
            mActivity.startActivity(LinearPlayerActivity.createIntent(mActivity, id))
        }
    }

    override fun unhighlight(id: String, target: Rect) {
        // Any earlier inline fragment is removed first; mHidden is then cleared so later clear
        // calls take effect even without activate.
        clear()
        mHidden = false
        val fragment = LinearPlayerFragment.newInstance(1)
        fragment.savedBounds = target
        // Playback starts deferred; highlight lifts the deferral when the player is expanded.
        fragment.deferPlayback(true)
        val ft = mFragmentManager.beginTransaction()
        ft.add(mContainerId, fragment, "inlinePlayerFragment")
        ft.commit()
        fragment.playStationIfAllowed(id)
    }

    /**
     * Returns true when the back press was consumed by the fragment, by shrinking to the saved
     * bounds or by removing the player; false when there is no inline fragment or it is not
     * expanded.
     */
    fun handleBack(): Boolean {
        val fragment: LinearPlayerFragment? =
            mFragmentManager.findFragmentByTag("inlinePlayerFragment") as? LinearPlayerFragment
        if (fragment != null) {
            var isHandled = false

            if (fragment.handleBackPress()) {
                isHandled = true
            }

            // Animate back to the saved bounds, or remove the player when that is not possible
            else if (isAnimatingBack) {
                val inlineView = fragment.playerView
                val bounds = mBounds

                if (inlineView != null && bounds != null) {
                    animateTo(inlineView, bounds)
                    fragment.updatePinState(false)
                    // Deferring playback again reverses highlight's deferPlayback(false).
                    fragment.deferPlayback(true)

                    isAnimatingBack = false
                    isHandled = true
                } else {
                    // With no view or saved bounds to return to, the inline player is removed
                    // instead.
                    clear()
                    isHandled = true
                }
            }
            return isHandled
        }
        return false
    }

    override fun clear() {
        if (mHidden) {
            return
        }
        isAnimatingBack = false
        mBounds = null
        mAnimator?.cancel()
        mAnimator = null

        val fragment = mFragmentManager.findFragmentByTag("inlinePlayerFragment")
        if (fragment != null) {
            // commit() throws IllegalStateException once the activity state is saved. The removal
            // is then posted to the main looper and retried allowing state loss.
            try {
                val ft = mFragmentManager.beginTransaction()
                ft.remove(fragment)
                ft.commit()
            } catch (e: IllegalStateException) {
                LogFacade.error(e)
                // Retry the removal later on the main thread
                mHandler.post {
                    val retryFt = mFragmentManager.beginTransaction()
                    retryFt.remove(fragment)
                    retryFt.commitAllowingStateLoss()
                }
            }
        }
    }

    private fun animateTo(view: View, rect: Rect) {
        // The layout params must be MarginLayoutParams or this cast throws; their left and top
        // margins are the start position.
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        val startX = layoutParams.leftMargin
        val startY = layoutParams.topMargin
        val startWidth = getViewWidth(view, 0)
        val startHeight = getViewHeight(view, 0)
        val endX = rect.left
        val endY = rect.top
        val endWidth = rect.width()
        val endHeight = rect.height()

        // MarginAnimationUpdater receives each fraction from 0 to 1 along with the start and end
        // positions and sizes captured here.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        val updater = MarginAnimationUpdater(
            startX,
            endX,
            startY,
            endY,
            startWidth,
            endWidth,
            startHeight,
            endHeight,
            layoutParams,
            view
        )
        animator.addUpdateListener(updater)
        // On the day AprilFoolsHolder reports, the resize bounces for 1500 ms; otherwise it uses
        // the platform's medium animation time.
        if (AprilFoolsHolder.INSTANCE.isAprilFools()) {
            animator.interpolator = BounceInterpolator()
            animator.duration = 1500L
        } else {
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration =
                mActivity.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        }
        animator.start()
        mAnimator = animator
    }
}
