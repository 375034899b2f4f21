/*
 * Wraps PlayerControls.onProgressFocusChanged as a one-argument Kotlin function so
 * ProgressController can report bar selection. invoke unboxes the Boolean, forwards it to the
 * bound PlayerControls and returns Unit. The name, owner and signature methods describe the
 * referenced method for Kotlin reflection.
 */
package app.player.nowplaying;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class ProgressFocusFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
  public final void propagateFocus(boolean hasFocus) {
    PlayerControls.applyProgressFocus((PlayerControls) receiver, hasFocus);
  }

  @Override
  public Object invoke(Object p1) {
    propagateFocus((Boolean) p1);
    return Unit.INSTANCE;
  }

  public ProgressFocusFunction(PlayerControls playerControls) {
    super(1, playerControls);
  }

  @Override
  public final String getName() {
    return "onProgressFocusChanged";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerControls.class);
  }

  @Override
  public final String getSignature() {
    return "onProgressFocusChanged(Z)V";
  }
}
