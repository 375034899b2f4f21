/*
 * Drives a View's translation and alpha through its ViewPropertyAnimator. Start values are written
 * to the view at once and end values become animation targets; a null leaves that property alone.
 * animate handles one view and can first cancel the running animation. animateAll applies the same
 * settings to every view in an array without cancelling. The $default variants fill unset
 * arguments from a bit mask before delegating.
 */
package c.i.a.a.n.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimations {

  public static final ViewAnimations INSTANCE = new ViewAnimations();

  /**
   * Each set mask bit replaces one argument with its default. Bits 2, 4, 8, 16, 32 and 64 null the
   * start X, end X, start Y, end Y, start alpha and end alpha. Bit 256 zeroes the delay and 512
   * clears cancel. For example, mask 6 leaves X untouched. durationMillis has no bit and is always
   * used as passed.
   */
  public static /* synthetic */ ViewPropertyAnimator animate$default(ViewAnimations utils, final View view,
                                                                    final Float startTranslateXPx, final Float translateXPx, final Float startTranslateYPx,
                                                                    final Float translateYPx, final Float startAlphaPercent, final Float alphaPercentTo,
                                                                    final long durationMillis, final long startDelayMillis, final boolean cancelAnimation,
                                                                    int mask, Object marker) {
    Float startX;
    if ((mask & 2) != 0)
      startX = null;
    else
      startX = startTranslateXPx;

    Float endX;
    if ((mask & 4) != 0)
      endX = null;
    else
      endX = translateXPx;

    Float startY;
    if ((mask & 8) != 0)
      startY = null;
    else
      startY = startTranslateYPx;

    Float endY;
    if ((mask & 16) != 0)
      endY = null;
    else
      endY = translateYPx;

    Float startAlpha;
    if ((mask & 32) != 0)
      startAlpha = null;
    else
      startAlpha = startAlphaPercent;

    Float endAlpha;
    if ((mask & 64) != 0)
      endAlpha = null;
    else
      endAlpha = alphaPercentTo;

    long startDelay;
    if ((mask & 256) != 0)
      startDelay = 0L;
    else
      startDelay = startDelayMillis;

    boolean cancel;
    if ((mask & 512) != 0)
      cancel = false;
    else
      cancel = cancelAnimation;

    return utils.animate(view, startX, endX, startY, endY, startAlpha, endAlpha, durationMillis, startDelay, cancel);
  }

  /**
   * Uses the same mask bits as animate$default for the six floats and the delay; there is no
   * cancel argument.
   */
  public static /* synthetic */ void animateAll$default(ViewAnimations utils, final View[] views, final Float startTranslateXPx, final Float translateXPx,
                                                        final Float startTranslateYPx, final Float translateYPx, final Float startAlphaPercent, final Float alphaPercentTo,
                                                        final long durationMillis, final long startDelayMillis, int mask, Object marker) {
    Float startX;
    if ((mask & 2) != 0)
      startX = null;
    else
      startX = startTranslateXPx;

    Float endX;
    if ((mask & 4) != 0)
      endX = null;
    else
      endX = translateXPx;

    Float startY;
    if ((mask & 8) != 0)
      startY = null;
    else
      startY = startTranslateYPx;

    Float endY;
    if ((mask & 16) != 0)
      endY = null;
    else
      endY = translateYPx;

    Float startAlpha;
    if ((mask & 32) != 0)
      startAlpha = null;
    else
      startAlpha = startAlphaPercent;

    Float endAlpha;
    if ((mask & 64) != 0)
      endAlpha = null;
    else
      endAlpha = alphaPercentTo;

    long startDelay;
    if ((mask & 256) != 0)
      startDelay = 0L;
    else
      startDelay = startDelayMillis;

    utils.animateAll(views, startX, endX, startY, endY, startAlpha, endAlpha, durationMillis, startDelay);
  }

  public final ViewPropertyAnimator animate(final View view, final Float startTranslateXPx, final Float translateXPx, final Float startTranslateYPx,
                                            final Float translateYPx, final Float startAlphaPercent, final Float alphaPercentTo, final long durationMillis,
                                            final long startDelayMillis, final boolean cancelAnimation) {
    // view.animate() returns the one animator the view keeps, so repeated calls on a view work on
    // the same object.
    ViewPropertyAnimator animation = view.animate().setDuration(durationMillis);
    // Cancelling stops whatever this animator was already running before the new targets are set.
    if (cancelAnimation)
      animation.cancel();

    animation.setStartDelay(startDelayMillis);
    // Start values are written to the view now, even with a start delay, so the view jumps there
    // and waits until the delay ends.
    if (startTranslateXPx != null)
      view.setTranslationX(startTranslateXPx.floatValue());

    if (startTranslateYPx != null)
      view.setTranslationY(startTranslateYPx.floatValue());

    if (startAlphaPercent != null)
      view.setAlpha(startAlphaPercent.floatValue());

    // A null target leaves that property out of the animation, so it keeps its start or current
    // value.
    if (translateXPx != null)
      animation.translationX(translateXPx.floatValue());

    if (translateYPx != null)
      animation.translationY(translateYPx.floatValue());

    if (alphaPercentTo != null)
      animation.alpha(alphaPercentTo.floatValue());

    // start() begins the animation now instead of on the next frame, and the animator is returned
    // to the caller.
    animation.start();
    return animation;
  }

  public final void animateAll(final View[] views, final Float startTranslateXPx, final Float translateXPx, final Float startTranslateYPx,
                               final Float translateYPx, final Float startAlphaPercent, final Float alphaPercentTo, final long durationMillis,
                               final long startDelayMillis) {
    int count = views.length;

    // Every view gets the same settings and delay, so they move together; cancelAnimation is
    // always false here, and an empty array does nothing.
    for (int index = 0; index < count; ++index)
      INSTANCE.animate(views[index], startTranslateXPx, translateXPx, startTranslateYPx, translateYPx, startAlphaPercent, alphaPercentTo, durationMillis, startDelayMillis, false);

  }
}
