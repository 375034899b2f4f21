/*
 * One-argument Kotlin function reference bound to a FrequencyChannelDetailActivity; invoke casts
 * its argument to FrequencyVideo and asks the activity to open it through the static openVideoOf.
 * The name, owner and signature methods supply fixed reflection metadata only.
 */
package app.frequency;

import app.frequency.model.FrequencyVideo;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyChannelVideoClickHandler
  extends FunctionReference
  implements Function1
{
  public FrequencyChannelVideoClickHandler(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super(1, paramFrequencyChannelDetailActivity);
  }
  
  public final void videoClicked(FrequencyVideo paramFrequencyVideo)
  {
    FrequencyChannelDetailActivity.openVideoOf((FrequencyChannelDetailActivity)receiver, paramFrequencyVideo);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // An argument of another type throws ClassCastException here; a null passes the cast and
    // reaches openVideoOf.
    videoClicked((FrequencyVideo)paramObject);
    return Unit.INSTANCE;
  }
  
  @Override
  public final String getName()
  {
    return "videoClicked";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyChannelDetailActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "videoClicked(Lcom/ralrevex/horizongo/core/model/frequency/FrequencyVideo;)V";
  }
}
