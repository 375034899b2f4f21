package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.b_2;

import i.f.b.l_2;

import i.x;

/**
 * Runs a search in the activity's current content scope.
 */
public final class SearchAction
  extends l_2
  implements b_2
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
    return x.a;
  }
  
  /**
   * The paging flag comes from the intent extra "isPaging" and is true when that extra is absent.
   */
  public final void invoke(String query) {
    FrequencyVideoActivity.getSearchPresenter(activity).search(activity.getContentScope(), query, activity.getIntent().getBooleanExtra("isPaging", true));
  }
}
