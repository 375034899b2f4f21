/*
 * No-argument Kotlin function reference bound to a FrequencyChannelDetailActivity; invoking it
 * calls the activity's static loadChannelOf with that activity and returns Unit. getName, getOwner
 * and getSignature give the fixed metadata Kotlin reflection reads, namely the name headerClicked,
 * the activity class and a JVM descriptor, and play no part in invoke.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyChannelHeaderClickHandler
  extends FunctionReference
  implements Function0
{
  public FrequencyChannelHeaderClickHandler(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super(0, paramFrequencyChannelDetailActivity);
  }
  
  @Override
  public Object invoke()
  {
    headerClicked();
    return Unit.INSTANCE;
  }
  
  public final void headerClicked()
  {
    FrequencyChannelDetailActivity.loadChannelOf((FrequencyChannelDetailActivity)receiver);
  }
  
  @Override
  public final String getName()
  {
    return "headerClicked";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyChannelDetailActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "headerClicked()V";
  }
}
