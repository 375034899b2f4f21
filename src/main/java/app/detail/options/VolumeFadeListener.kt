/*
 * Mirrors one float animation onto the player screen: each frame sets the bottom layout's alpha
 * and the video volume to the same value.
 */
package app.detail.options

import android.animation.ValueAnimator
import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment

class VolumeFadeListener(private val fragment: LinearPlayerFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        fragment.getBinding().mBottomLayout.alpha = value
        // With no video player, only the alpha fades.
        fragment.getVideoPlayer()?.volume = value
    }
}
