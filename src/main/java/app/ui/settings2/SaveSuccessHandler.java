/*
 * Success callback for ParentalAgeFragment.saveRatings. It clears the session through the
 * fragment's SessionManager and then calls loadRatings through refreshRatings, so the reload
 * begins after the session is cleared. getRatingRepository throws if the manager was not injected.
 */
package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveSuccessHandler
  extends Lambda
  implements Function1
{
  public final ParentalAgeFragment fragment;
  
  public SaveSuccessHandler(ParentalAgeFragment paramParentalAgeFragment)
  {
    super(1);
    this.fragment = paramParentalAgeFragment;
  }
  
  public final void onSaveSuccess(Unit paramUnit)
  {
    this.fragment.getRatingRepository().clearSession();
    ParentalAgeFragment.refreshRatings(this.fragment);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    onSaveSuccess((Unit)paramObject);
    return Unit.INSTANCE;
  }
}
