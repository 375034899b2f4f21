/*
 * Sets the host's menu container background to the current animated color on each update.
 */
package app.home.animation

import android.animation.ValueAnimator

class ColorUpdateListener(
    val host: HomeMenuFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = host.binding.menuContainer
        // The cast fails unless values are Int.
        val color = animator.animatedValue as Int
        target.setBackgroundColor(color)
    }
}
