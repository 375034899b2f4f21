/*
 * Each frame sets the track paint to the animated Int color and scales the thumb by the fraction,
 * rising when selected and falling otherwise, then redraws.
 */
package app.player.view

import android.animation.ValueAnimator
import com.ralrevex.horizongo.core.view.player.PlayerProgressView

class ProgressColorAnimator(private val progressView: PlayerProgressView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressView.trackPaint.color = animation.animatedValue as Int
        progressView.thumbScale = if (progressView.isSelected) animation.animatedFraction else 1f - animation.animatedFraction
        animation.animatedFraction
        progressView.invalidate()
    }
}
