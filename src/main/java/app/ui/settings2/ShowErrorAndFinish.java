/*
 * Error callback for ParentalAgeFragment.loadRatings. invoke casts the failure to Throwable and
 * passes it to showErrorAndFinish. That method launches the generic error screen through
 * BaseApplication.startActivityInContext, using an intent built from the fragment's context and
 * the throwable. It then finishes the fragment's activity, but only when getActivity() is
 * non-null, so a detached fragment skips the finish without throwing.
 */
package app.ui.settings2;

import android.app.Activity;
import android.content.Context;

import app.log.LogFacade;
import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAndFinish
  extends Lambda
  implements Function1
{
  /**
   * The picker whose context builds the error intent and whose activity is finished afterwards.
   */
  public final ParentalAgeFragment fragment;
  
  public ShowErrorAndFinish(ParentalAgeFragment paramParentalAgeFragment)
  {
    super(1);
    this.fragment = paramParentalAgeFragment;
  }
  
  /**
   * Logs, opens the generic error screen, then finishes the activity. If getContext() is null it
   * throws after logging, before the error screen starts or the activity finishes, so the activity
   * stays open.
   */
  public final void showErrorAndFinish(Throwable paramThrowable)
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
    // Finishing comes after starting the error screen, so the error screen is launched before the
    // picker's activity closes.
    Activity localActivity = this.fragment.getActivity();
    if (localActivity != null) {
      localActivity.finish();
    }
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    showErrorAndFinish((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
