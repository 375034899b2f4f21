/*
 * One-argument Kotlin function that runs a search. It casts the argument to a String query and
 * asks the activity's search presenter to load it within the content scope. A paging flag is read
 * from the launching intent.
 */
package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SearchAction
  extends Lambda
  implements Function1
{
  public final FrequencyVideoActivity activity;
  
  public SearchAction(FrequencyVideoActivity activity)
  {
    super(1);
    this.activity = activity;
  }
  
  public Object invoke(Object value)
  {
    invoke((String) value);
    return Unit.INSTANCE;
  }
  
  public final void invoke(String query) {
    // When the intent carries no isPaging extra, paging defaults to true.
    FrequencyVideoActivity.getSearchPresenter(activity).load(activity.getContentScope(), query, activity.getIntent().getBooleanExtra("isPaging", true));
  }
}
