/*
 * Error callback that ParentalSelectorFragment.verifyPin attaches to the credential-status
 * request. invoke casts its argument to Throwable and hands it to showPinError. showPinError logs
 * the error and launches the generic error screen through BaseApplication.startActivityInContext,
 * with an intent built from the fragment's context and the throwable.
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

public final class PinErrorHandler
  extends Lambda
  implements Function1
{
  /**
   * The dialog whose context builds the error intent. The handler holds nothing else.
   */
  public final ParentalSelectorFragment fragment;
  
  public PinErrorHandler(ParentalSelectorFragment paramParentalSelectorFragment)
  {
    super(1);
    this.fragment = paramParentalSelectorFragment;
  }
  
  /**
   * Logs and opens the generic error screen without dismissing this dialog. With a null
   * getContext() it throws after logging, and no screen is started.
   */
  public final void showPinError(Throwable paramThrowable)
  {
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
    // Any argument other than a Throwable fails the cast.
    showPinError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
