/*
 * Exposes loadMoreLikeThis on FrequencyVideoActivity as a bound Kotlin function reference taking
 * no arguments. The activity is held as the receiver. The name, owner and signature getters report
 * that method to Kotlin reflection, and invoke returns Unit.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KDeclarationContainer;

import kotlin.Unit;

public final class LoadMoreLikeThisRef
  extends FunctionReference
  implements Function0
{
  public LoadMoreLikeThisRef(FrequencyVideoActivity activity)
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
    return "loadMoreLikeThis";
  }
  
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyVideoActivity.class);
  }
  
  public final String getSignature()
  {
    return "loadMoreLikeThis()V";
  }
  
  public final void invokeInternal() {
    // Goes through the activity's static callLoadMoreLikeThis helper with the bound receiver
    // instead of calling an instance method directly.
    FrequencyVideoActivity.callLoadMoreLikeThis((FrequencyVideoActivity)receiver);
  }
}
