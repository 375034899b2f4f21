package app.ui.settings2;

import android.content.Context;

import app.log.LogFacade;
import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveErrorHandler
  extends Lambda
  implements Function1
{
  public final ParentalAgeFragment fragment;
  
  public SaveErrorHandler(ParentalAgeFragment paramParentalAgeFragment)
  {
    super(1);
    this.fragment = paramParentalAgeFragment;
  }
  
  /**
   * Unlike the load error path, this also reports to ErrorEvents and leaves the activity open, so
   * another age can be picked. A null getContext() throws after both reports but before the error
   * screen.
   */
  public final void showSaveError(Throwable paramThrowable)
  {
    LogFacade.error(paramThrowable);
    this.fragment.getLogger().sendError("Parental settings save", paramThrowable);
    BaseApplication.Companion localCompanion = BaseApplication.Companion;
    Context localContext = this.fragment.getContext();
    if (localContext != null)
    {
      GenericErrorActivity.IntentBuilder localIntentBuilder = GenericErrorActivity.Companion;
      Context localContext1 = this.fragment.getContext();
      if (localContext1 != null)
      {
        localCompanion.startActivityInContext(localContext, GenericErrorActivity.IntentBuilder.createIntent$default(localIntentBuilder, localContext1, null, null, paramThrowable, 6, null));
        return;
      }
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.throwNpe();
    throw null;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    showSaveError((Throwable)paramObject);
    return Unit.INSTANCE;
  }
}
