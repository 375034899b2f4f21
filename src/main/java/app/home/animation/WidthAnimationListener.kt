/*
 * Each animation frame sets the menu container's layout width to the animator's current Int value.
 */
package app.home.animation

import android.animation.ValueAnimator

class WidthAnimationListener(
    val host: HomeMenuFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val target = host.binding.menuContainer
        val parameters = host.binding.menuContainer.layoutParams
        parameters.width = animation.animatedValue as Int
        // Changing the width field alone does not request a layout pass; reassigning the params
        // does.
        target.layoutParams = parameters
    }
}
