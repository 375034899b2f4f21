/*
 * Lays out a program title line and a time line, each paired with a clone TextView, and slides
 * these views sideways to move the strip in or out. onFinishInflate must run first because it
 * binds the four lateinit views, and any other method called earlier throws. The clones hold text
 * only through copyTextToClones. The show methods send the clones off one side while the main
 * views are handed to animateAll with an offset worked out from the caller's strip translation,
 * using a 200 ms duration throughout.
 */
package com.ralrevex.horizongo.core.view.component.player

import app.R
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.TextView
import app.base2.ResourceIds
import c.i.a.a.n.view.ViewAnimations
import app.ui.player.ViewVisibilityAnimatorListener
import app.image2.ViewStyler
import app.lifecycle3.LifecycleFrameLayout
import app.ui.observe.ViewUtilsKt.getWindowLocation

class SideChannelStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleFrameLayout(context, attrs, defStyleAttr) {
    lateinit var titleView: TextView
    lateinit var titleCloneView: TextView
    lateinit var timeView: TextView
    lateinit var timeCloneView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The !! makes a missing id fail here, during inflation, rather than at the first
        // animation.
        titleView = findViewById<TextView>(ResourceIds.program_title_view)!!
        timeView = findViewById<TextView>(ResourceIds.program_time_view)!!
        timeCloneView = findViewById<TextView>(ResourceIds.program_time_view_clone)!!
        titleCloneView = findViewById<TextView>(ResourceIds.program_title_view_clone)!!

        // Only the title and time views get the light font; the clones keep whatever their layout
        // sets.
        val fontLightName = context.getString(R.string.font_light)
        ViewStyler.setText(titleView, fontLightName)
        ViewStyler.setText(timeView, fontLightName)
    }

    /**
     * Passing false leaves the current ellipsize untouched, and the time views are never changed.
     */
    fun setEllipsizeEnabled(enabled: Boolean) {
        if (enabled) {
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleCloneView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun showFromLeft(stripTranslation: Float) {
        titleView.clearAnimation()
        timeView.clearAnimation()

        val titleLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        // Example: stripTranslation 300 with a 40 px left margin gives 260, passed alongside 0f.
        val translationX = stripTranslation - titleLayoutParams.leftMargin

        ViewAnimations.INSTANCE.animateAll(
            arrayOf<View>(titleView, timeView),
            translationX,
            0f,
            null, null, null, null, 200L, 0L
        )

        // The clone is reset to 0 so it always starts at rest, then moves left by its own width,
        // e.g. to -500 for a 500 px clone.
        titleCloneView.translationX = 0f
        prepareAnimator(titleCloneView).translationX(-titleCloneView.width.toFloat()).start()

        timeCloneView.translationX = 0f
        prepareAnimator(timeCloneView).translationX(-timeCloneView.width.toFloat()).start()
    }

    fun showFromRight(stripTranslation: Float) {
        // Uses the title's window x rather than its margin, e.g. 900 - 120 = 780.
        val windowLocation = getWindowLocation(titleView)
        val translationX = stripTranslation - windowLocation.x

        ViewAnimations.INSTANCE.animateAll(
            arrayOf<View>(titleView, timeView),
            translationX,
            0f,
            null, null, null, null, 200L, 0L
        )

        titleCloneView.translationX = 0f
        // Moves by the strip's full width, not the clone's width.
        prepareAnimator(titleCloneView).translationX(width.toFloat()).start()

        timeCloneView.translationX = 0f
        prepareAnimator(timeCloneView).translationX(width.toFloat()).start()
    }

    fun slideOut() {
        // The clone animations are stopped but not restarted, so the clones stay wherever they
        // were halted.
        titleCloneView.clearAnimation()
        timeCloneView.clearAnimation()

        ViewAnimations.INSTANCE.animateAll(
            arrayOf<View>(titleView, timeView),
            -width.toFloat(),
            0f,
            null, null, null, null, 200L, 0L
        )
    }

    fun slideToRightEdge() {
        titleView.clearAnimation()
        titleCloneView.clearAnimation()
        timeView.clearAnimation()
        timeCloneView.clearAnimation()

        val screenWidth = resources.displayMetrics.widthPixels
        val windowLocation = getWindowLocation(titleView)
        // Integer maths, e.g. a 1920 px screen with the title at x 120 gives 1800.
        val translationX = screenWidth - windowLocation.x

        ViewAnimations.INSTANCE.animateAll(
            arrayOf<View>(titleView, timeView),
            translationX.toFloat(),
            0f,
            null, null, null, null, 200L, 0L
        )
    }

    /**
     * The clones do not follow later text changes; they show only what was copied here.
     */
    fun copyTextToClones() {
        titleCloneView.text = titleView.text
        timeCloneView.text = timeView.text
    }

    // Cancels any running animation on the view and returns its animator with the strip's duration.
    fun prepareAnimator(view: View): ViewPropertyAnimator {
        val animator = view.animate()
        animator.cancel()
        // setListener replaces any earlier listener, so repeated calls do not stack listeners.
        animator.setListener(ViewVisibilityAnimatorListener(view))
        animator.duration = 200L
        return animator
    }
}
