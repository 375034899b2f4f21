/*
 * Exposes a method of LoginFailedActivity as a bound Kotlin function reference, with the activity
 * held as the receiver. Reflection reports the name showStackTrace and the signature
 * showStackTrace()V, while invoke calls showError.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginFailedActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.Unit;

public final class ShowStackTraceRef
  extends FunctionReference
  implements Function0
{
  public ShowStackTraceRef(LoginFailedActivity activity)
  {
    super(0, activity);
  }
  
  public Object invoke()
  {
    invokeInternal();
    return Unit.INSTANCE;
  }
  
  public final String getName()
  {
    return "showStackTrace";
  }
  
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(LoginFailedActivity.class);
  }
  
  public final String getSignature()
  {
    return "showStackTrace()V";
  }
  
  /**
   * The receiver is the LoginFailedActivity given to the constructor, so the cast matches.
   */
  public final void invokeInternal() {
    ((LoginFailedActivity)receiver).showError();
  }
}
