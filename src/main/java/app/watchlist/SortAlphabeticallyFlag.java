/*
 * Supplies whether the watchlist editor was started for alphabetical sorting: it reads the boolean
 * extra sortAlphabetically from the activity's current intent on each call, false when absent, and
 * invoke returns it boxed.
 */
package app.watchlist;

import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SortAlphabeticallyFlag
  extends Lambda
  implements Function0
{
  public final EditWatchlistActivity activity;
  
  public SortAlphabeticallyFlag(EditWatchlistActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  @Override
  public Object invoke()
  {
    return isSortAlphabetically();
  }
  
  public final boolean isSortAlphabetically()
  {
    return activity.getIntent().getBooleanExtra("sortAlphabetically", false);
  }
}
