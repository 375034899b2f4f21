/*
 * Exposes a program detail view model's updateEPG as a zero-argument Kotlin function bound to that
 * view model. The name, owner and signature describe the referenced member, and invoke runs it and
 * returns Unit.
 */
package app.channels.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class EpgUpdateRef extends FunctionReference implements Function0 {
  public EpgUpdateRef(ProgramDetailViewModel presenter) {
    super(0, presenter);
  }

  public final String getName() {
    return "updateEPG";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(ProgramDetailViewModel.class);
  }

  public final String getSignature() {
    return "updateEPG()V";
  }

  public final void updateEpg() {
    // Calls updateEPG on the bound receiver.
    ((ProgramDetailViewModel) receiver).updateEPG();
  }

  @Override
  public Object invoke() {
    updateEpg();
    return Unit.INSTANCE;
  }
}
