/*
 * Draws a microphone glyph over a disc and, while listening, a translucent ring whose size mixes
 * the speech level with a pulse value. startListening starts an endless reversing animator that
 * updates through MicrophoneAnimationListener; stopListening and detaching cancel it. setLevel
 * stores and repaints, while setAnimationProgress only stores, so its value shows at the next
 * draw. stopListening resets level and progress to 0 before repainting.
 */
package com.ralrevex.horizongo.core.view.search;

import app.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.search.animation.MicrophoneAnimationListener;

/**
 * Microphone button of the voice search. While listening it pulses, and its ring grows with the
 * speech level reported by the recognizer.
 */
public final class MicrophoneView extends View {
    /**
     * Speech level in dB as the recognizer reports it; roughly -2 for silence up to 10 for speech.
     */
    public float level;
    /**
     * Pulse value read by onDraw; stopListening resets it to 0.
     */
    public float animationProgress;
    public boolean listening;
    /**
     * Set by startListening and cleared by stopListening and on detach.
     */
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF micRect = new RectF();

    public MicrophoneView(Context context) {
        this(context, null);
    }

    public MicrophoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicrophoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final void setAnimationProgress(MicrophoneView view, float progress) {
        view.animationProgress = progress;
    }

    public final void setLevel(float level) {
        this.level = level;
        invalidate();
    }

    public final void startListening() {
        listening = true;
        // A repeated start would otherwise leave the earlier endless animator running with its
        // listener attached.
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator pulse = ValueAnimator.ofFloat(0f, 1f);
        pulse.setDuration(600);
        // Endless with reverse: the value goes 0 to 1 in 600 ms and back, a full cycle taking 1.2
        // s.
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.addUpdateListener(new MicrophoneAnimationListener(this));
        animator = pulse;
        pulse.start();
    }

    public final void stopListening() {
        listening = false;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cleared so the next session starts from silence.
        level = 0f;
        animationProgress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped once the view leaves the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        if (listening) {
            // The ring covers up to the whole view: half from the level, a tenth from the pulse.
            float loudness = Math.max(0f, Math.min(1f, (level + 2f) / 12f));
            // Example: level 4 gives loudness (4 + 2) / 12 = 0.5; with progress 1 the ring is
            // radius times 0.6 + 0.15 + 0.1, that is 0.85. Levels of -2 or below clamp to 0, 10 or
            // above to 1.
            float ring = radius * (0.6f + 0.3f * loudness + 0.1f * animationProgress);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.interaction_40));
            // Drawn before the disc, which covers its inner part, so only the band beyond 0.6 of
            // the radius shows.
            canvas.drawCircle(cx, cy, ring, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), listening ? R.color.interaction : R.color.gloom));
        // The disc radius equals the ring's smallest size, so at silence with progress 0 the ring
        // is fully hidden.
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.moonlight));
        float micWidth = radius * 0.2f;
        // Capsule 0.4 radius wide, from 0.35 radius above the centre to 0.15 below; with radius
        // 100 that is x from cx - 20 to cx + 20 and y from cy - 35 to cy + 15.
        micRect.set(cx - micWidth, cy - radius * 0.35f, cx + micWidth, cy + radius * 0.15f);
        // Corner radius equal to the half-width rounds the capsule's ends.
        canvas.drawRoundRect(micRect, micWidth, micWidth, paint);
        // A stand 0.06 radius wide from the capsule's bottom down to 0.3 radius below the centre.
        canvas.drawRect(cx - radius * 0.03f, cy + radius * 0.15f, cx + radius * 0.03f, cy + radius * 0.3f, paint);
    }
}
