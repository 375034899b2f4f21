package app.home.animation

import android.animation.ValueAnimator

class LayoutWidthListener(
    val host: HomeMenuFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = host.binding.targetView()
        val parameters = host.binding.targetView().layoutParams
        parameters.width = animator.animatedValue as Int
        // Setting layoutParams back requests layout so the new width takes effect.
        target.layoutParams = parameters
    }
}
