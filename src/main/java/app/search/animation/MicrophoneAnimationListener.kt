/*
 * Forwards each frame's float value to the microphone view as its progress and redraws the view,
 * so it follows the animator.
 */
package app.search.animation

import android.animation.ValueAnimator
import com.ralrevex.horizongo.core.view.search.MicrophoneView

class MicrophoneAnimationListener(private val microphoneView: MicrophoneView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws if the animator doesn't produce float values.
        val progress = animation.animatedValue as Float
        MicrophoneView.setAnimationProgress(microphoneView, progress)
        microphoneView.invalidate()
    }

}
