/*
 * Forwards each animation frame's Float value to the strip as its progress, then invalidates the
 * strip so it redraws.
 */
package app.player.view

import android.animation.ValueAnimator
import com.ralrevex.horizongo.core.view.player.ChannelStripContainerView

class ChannelStripAnimator(private val strip: ChannelStripContainerView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        ChannelStripContainerView.setProgress(strip, animation.animatedValue as Float)
        strip.invalidate()
    }
}
