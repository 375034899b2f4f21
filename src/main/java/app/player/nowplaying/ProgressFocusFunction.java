package app.player.nowplaying;

import i.f.b.s;
import i.x;

/**
 * Focus callback given to ProgressController. It forwards the flag to onProgressFocusChanged. A
 * null argument would fail when unboxed at invoke.
 */
public final class ProgressFocusFunction extends i.f.b.j_2 implements i.f.a.b_2 {
  public final void propagateFocus(boolean hasFocus) {
    PlayerControls.applyProgressFocus((PlayerControls) receiver, hasFocus);
  }

  @Override
  public Object invoke(Object p1) {
    propagateFocus((Boolean) p1);
    return x.a;
  }

  public ProgressFocusFunction(PlayerControls playerControls) {
    super(1, playerControls);
  }

  @Override
  public final String getName() {
    return "onProgressFocusChanged";
  }

  @Override
  public final i.i.e_2 getOwner() {
    return s.a(PlayerControls.class);
  }

  @Override
  public final String getSignature() {
    return "onProgressFocusChanged(Z)V";
  }
}
