/*
 * Wraps PlayerControls.updateTime as a no-argument Kotlin function that onHide hands to the
 * TickScheduler. Each invocation calls updateTime on the bound PlayerControls and returns Unit.
 * The name, owner and signature methods describe that method for reflection.
 */
package app.player.nowplaying;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class UpdateTimeFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
  @Override
  public Object invoke() {
    updateTime();
    return Unit.INSTANCE;
  }

  public final void updateTime() {
    PlayerControls.tickTimeStatic((PlayerControls) receiver);
  }

  public UpdateTimeFunction(PlayerControls playerControls) {
    super(0, playerControls);
  }

  @Override
  public final String getName() {
    return "updateTime";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PlayerControls.class);
  }

  @Override
  public final String getSignature() {
    return "updateTime()V";
  }
}
