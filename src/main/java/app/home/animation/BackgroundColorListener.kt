/*
 * Applies each animation frame's value to the menu container's background color.
 */
package app.home.animation

import android.animation.ValueAnimator

class BackgroundColorListener(
    val host: HomeMenuFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = host.binding.menuContainer
        // Non-Int animated values throw ClassCastException here.
        val color = animator.animatedValue as Int
        target.setBackgroundColor(color)
    }
}
