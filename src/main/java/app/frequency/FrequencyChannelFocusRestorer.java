/*
 * One-argument Kotlin function reference bound to a FrequencyChannelDetailActivity: invoke turns
 * its argument into an int and has the activity scroll to that position through the static
 * scrollToPositionOf. The name, owner and signature methods only report fixed reflection metadata.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyChannelFocusRestorer
  extends FunctionReference
  implements Function1
{
  public FrequencyChannelFocusRestorer(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super(1, paramFrequencyChannelDetailActivity);
  }
  
  public final void restoreFocus(int paramInt)
  {
    FrequencyChannelDetailActivity.scrollToPositionOf((FrequencyChannelDetailActivity)receiver, paramInt);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // Any Number is accepted and narrowed by intValue, so a Long 7 scrolls to position 7; an
    // argument that is not a Number throws ClassCastException.
    restoreFocus(((Number)paramObject).intValue());
    return Unit.INSTANCE;
  }
  
  @Override
  public final String getName()
  {
    return "restoreFocus";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyChannelDetailActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "restoreFocus(I)V";
  }
}
