/*
 * Wraps a GenericErrorActivity as a no-argument Kotlin function reference: invoking it calls
 * showErrorDetails on that activity and returns Unit. The name, owner and signature methods supply
 * the fixed metadata Kotlin reflection reads and take no part in what invoke does.
 */
package app.error2;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StackTraceAction
  extends FunctionReference
  implements Function0
{
  public StackTraceAction(GenericErrorActivity paramGenericErrorActivity)
  {
    super(0, paramGenericErrorActivity);
  }
  
  @Override
  public Object invoke()
  {
    showDetails();
    return Unit.INSTANCE;
  }
  
  public final void showDetails()
  {
    ((GenericErrorActivity)receiver).showErrorDetails();
  }
  
  @Override
  public final String getName()
  {
    return "showStackTrace";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(GenericErrorActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "showStackTrace()V";
  }
}
