/*
 * No-argument Kotlin function reference bound to a FrequencyChannelDetailActivity; invoking it
 * runs the activity's static refreshChannelOf on that activity and returns Unit. The reflection
 * name and signature are fixed strings built around loadMoreListener, and the owner is the
 * activity class; none of them is used by invoke.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FrequencyChannelLoadMoreHandler
  extends FunctionReference
  implements Function0
{
  public FrequencyChannelLoadMoreHandler(FrequencyChannelDetailActivity paramFrequencyChannelDetailActivity)
  {
    super(0, paramFrequencyChannelDetailActivity);
  }
  
  @Override
  public Object invoke()
  {
    loadMore();
    return Unit.INSTANCE;
  }
  
  public final void loadMore()
  {
    FrequencyChannelDetailActivity.refreshChannelOf((FrequencyChannelDetailActivity)receiver);
  }
  
  @Override
  public final String getName()
  {
    return "loadMoreListener";
  }
  
  @Override
  public final KDeclarationContainer getOwner()
  {
    return Reflection.getOrCreateKotlinClass(FrequencyChannelDetailActivity.class);
  }
  
  @Override
  public final String getSignature()
  {
    return "loadMoreListener()V";
  }
}
