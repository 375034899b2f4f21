/*
 * Animates a view's left and top margins and its width and height together. On each animator frame
 * it blends every start value toward its end value by the animated fraction, then sets the shared
 * MarginLayoutParams on the view again. That one params object is changed in place on every frame,
 * so any values written to these four fields elsewhere are overwritten on the next frame.
 */
package app.inline.player;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class MarginAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int startLeft;
    public final int endLeft;
    public final int startTop;
    public final int endTop;
    public final int startWidth;
    public final int endWidth;
    public final int startHeight;
    public final int endHeight;
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final View view;

    // Interpolates margins and size linearly between the start and end values.
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int startLeft = this.startLeft;
        int endLeft = this.endLeft;
        // The fraction is read once per dimension, but within a single frame all four reads give
        // the same value.
        float leftFraction = animator.getAnimatedFraction();
        int startTop = this.startTop;
        int endTop = this.endTop;
        float topFraction = animator.getAnimatedFraction();
        int startWidth = this.startWidth;
        int endWidth = this.endWidth;
        float widthFraction = animator.getAnimatedFraction();
        int startHeight = this.startHeight;
        int endHeight = this.endHeight;
        float heightFraction = animator.getAnimatedFraction();
        ViewGroup.MarginLayoutParams layoutParams = this.layoutParams;
        // The float result is cast, which truncates toward zero. For example, start 0, end 100 and
        // fraction 0.255 give 25.5, stored as 25.
        layoutParams.leftMargin = (int) ((1.0F - leftFraction) * startLeft + leftFraction * endLeft);
        layoutParams.topMargin = (int) ((1.0F - topFraction) * startTop + topFraction * endTop);
        layoutParams.width = (int) ((1.0F - widthFraction) * startWidth + widthFraction * endWidth);
        layoutParams.height = (int) ((1.0F - heightFraction) * startHeight + heightFraction * endHeight);
        // Setting the params again makes the view lay itself out with the new values. Changing the
        // object alone would not request a layout.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each dimension takes its start value and then its end value. Swapping a pair reverses that
     * dimension's animation.
     */
    public MarginAnimationUpdater(int startLeft, int endLeft, int startTop, int endTop, int startWidth, int endWidth, int startHeight, int endHeight, ViewGroup.MarginLayoutParams marginLayoutParams, View view) {
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startTop = startTop;
        this.endTop = endTop;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.layoutParams = marginLayoutParams;
        this.view = view;
    }
}
