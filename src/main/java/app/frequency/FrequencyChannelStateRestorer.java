/*
 * One-argument Kotlin function reference bound to a FrequencyChannelDetailActivity: invoke
 * converts its argument to an int and passes it to the activity's static updateFrequencyOf.
 * getName and getSignature return fixed strings built around restoreStateListener and getOwner the
 * activity class; reflection reads these, invoke does not.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyChannelStateRestorer
  extends FunctionReference
  implements Function1
{
  public FrequencyChannelStateRestorer(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super(1, paramFrequencyChannelDetailActivity);
  }
  
  public final void onRestoreState(int paramInt)
  {
    FrequencyChannelDetailActivity.updateFrequencyOf((FrequencyChannelDetailActivity)receiver, paramInt);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // Any Number is accepted; intValue truncates, so a Double 3.9 becomes 3, and a non-Number
    // throws ClassCastException.
    onRestoreState(((Number)paramObject).intValue());
    return Unit.INSTANCE;
  }
  
  @Override
  public final String getName()
  {
    return "restoreStateListener";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyChannelDetailActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "restoreStateListener(I)V";
  }
}
