/*
 * Exposes the activity's finish() as a bound Kotlin function reference. The activity passed in is
 * stored as the receiver, and invoke finishes it. getName, getOwner and getSignature describe the
 * referenced method to Kotlin reflection as finish on FrequencyVideoActivity, taking nothing and
 * returning void.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.Unit;

public final class FinishActivityRef
  extends FunctionReference
  implements Function0
{
  public FinishActivityRef(FrequencyVideoActivity activity)
  {
    // Arity 0 plus the activity as the bound receiver; invokeInternal reads the activity back from
    // receiver.
    super(0, activity);
  }
  
  public Object invoke()
  {
    invokeInternal();
    return Unit.INSTANCE;
  }
  
  public final String getName()
  {
    return "finish";
  }
  
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyVideoActivity.class);
  }
  
  public final String getSignature()
  {
    return "finish()V";
  }
  
  /**
   * The receiver is always the FrequencyVideoActivity given to the constructor, so this cast
   * matches.
   */
  public final void invokeInternal() {
    ((FrequencyVideoActivity)receiver).finish();
  }
}
