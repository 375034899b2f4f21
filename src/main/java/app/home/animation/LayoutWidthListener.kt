/*
 * Writes each frame's Int value into the menu container's layout width.
 */
package app.home.animation

import android.animation.ValueAnimator

class LayoutWidthListener(
    val host: HomeMenuFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = host.binding.menuContainer
        val parameters = host.binding.menuContainer.layoutParams
        parameters.width = animator.animatedValue as Int
        // Setting layoutParams again makes the view lay out again with the new width.
        target.layoutParams = parameters
    }
}
