package app.shimmer

import android.animation.ValueAnimator

/**
 * Listener for animation
 *
 * Interpolates between given values by the animated value clamped to 0..1
 */
class AnimatedValueListener(private val owner: ShimmerView, private val fromValue: Int, private val toValue: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Overshooting values are clamped, so the offset stays between fromValue and toValue; t =
        // 0.25 from 0 to 100 gives 25.
        val t = Math.max(0f, Math.min(1f, value))
        ShimmerView.applyMaskOffsetX(owner, ((1f - t) * fromValue + t * toValue).toInt())
    }
}
