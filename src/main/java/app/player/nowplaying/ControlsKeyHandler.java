/*
 * Routes key events from the controls layout to the progress controller. A down press reports
 * whether the key repeats and otherwise clears any pending action. Any other action runs and
 * clears the pending action.
 */
package app.player.nowplaying;

import android.view.KeyEvent;

public final class ControlsKeyHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  public final PlayerControls owner;

  public final boolean handleKey(int keyCode, KeyEvent event) {
    boolean dispatchKey;
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      dispatchKey = owner.getProgressController().dispatchKey(keyCode);
    } else {
      dispatchKey = owner.getProgressController().isRepeatableKey(keyCode);
      if (!dispatchKey) {
        // clearPending always returns false, so a non-repeatable down press is reported as
        // unhandled.
        dispatchKey = owner.getProgressController().clearPending();
      }
    }
    return dispatchKey;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    return handleKey(((Number) p1).intValue(), (KeyEvent) p2);
  }

  public ControlsKeyHandler(PlayerControls playerControls) {
    super(2);
    this.owner = playerControls;
  }
}
