/*
 * Sets an ImageView drawable's state set from two flags, choosing among four shared state arrays.
 */
package c.i.a.a.n.view;

import android.widget.ImageView;

public final class ImageStateUtils {

  public static final ImageStateUtils INSTANCE = new ImageStateUtils();

  /**
   * These shared arrays go straight to ImageView, so changing their contents would alter every
   * later call.
   */
  public static final int[] CHECKED_SELECTED_STATE = new int[]{android.R.attr.state_checked, android.R.attr.state_selected};
  public static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
  public static final int[] SELECTED_STATE = new int[]{android.R.attr.state_selected};
  public static final int[] EMPTY_STATE = new int[0];

  public final void applyImageState(final ImageView imageView, final boolean selected, final boolean checked) {
    // Without a drawable there is nothing to restate, so the call does nothing.
    if (imageView.getDrawable() == null)
      return;

    int[] stateSet;
    chooseState: {
      if (checked) {
        if (selected) {
          stateSet = CHECKED_SELECTED_STATE;
          break chooseState;
        }
      }

      if (checked)
        stateSet = CHECKED_STATE;
      else if (selected)
        stateSet = SELECTED_STATE;
      else
        stateSet = EMPTY_STATE;
    }

    // With merge false, the chosen array is used as given rather than combined with the view's own
    // drawable state.
    imageView.setImageState(stateSet, false);
  }
}
