/*
 * Error callback that RecommendationsFragment.updateOptStatus attaches to the opt-status change
 * request. invoke casts the failure to Throwable and passes it to showUpdateError. showUpdateError
 * turns off the fragment's loading indicator, logs the error, and starts the generic error screen
 * through BaseApplication.startActivityInContext, using an intent built from the fragment's
 * context and the throwable.
 */
package app.ui.settings2;

import android.content.Context;

import app.log.LogFacade;
import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptUpdateErrorHandler
  extends Lambda
  implements Function1
{
  /**
   * The dialog that started the request. The handler uses it for its binding and its context.
   */
  public final RecommendationsFragment fragment;
  
  public OptUpdateErrorHandler(RecommendationsFragment paramRecommendationsFragment)
  {
    super(1);
    this.fragment = paramRecommendationsFragment;
  }
  
  /**
   * Loading is cleared first, so the indicator stops even when a null getContext() makes this throw
   * afterwards. After the error screen starts, the fragment stays open.
   */
  public final void showUpdateError(Throwable paramThrowable)
  {
    // The loading flag is the one that updateOptStatus turned on before it sent the request.
    RecommendationsFragment.bindingOf(this.fragment).setLoading(false);
    LogFacade.error(paramThrowable);
    BaseApplication.Companion localCompanion = BaseApplication.Companion;
    Context localContext = this.fragment.getContext();
    if (localContext != null)
    {
      GenericErrorActivity.IntentBuilder localIntentBuilder = GenericErrorActivity.Companion;
      Context localContext1 = this.fragment.getContext();
      if (localContext1 != null) {
        localCompanion.startActivityInContext(localContext, GenericErrorActivity.IntentBuilder.createIntent$default(localIntentBuilder, localContext1, null, null, paramThrowable, 6, null));
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    }
    else
    {
      Intrinsics.throwNpe();
      throw null;
    }
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // invoke accepts only a Throwable, because any other argument fails the cast. It returns Unit
    // because Function1 needs a return value.
    showUpdateError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
