package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.a_2;

import i.f.b.l_2;

import i.x;

/**
 * Loads presenter content for the activity's content scope, read at each call rather than at
 * construction.
 */
public final class LoadPageAction
  extends l_2
  implements a_2
{
  public final FrequencyVideoActivity activity;
  
  public LoadPageAction(FrequencyVideoActivity activity)
  {
    super(0);
    this.activity = activity;
  }
  
  public Object invoke()
  {
    invokeInternal();
    return x.a;
  }
  
  public final void invokeInternal() {
    FrequencyVideoActivity.getPresenter(activity).load(activity.getContentScope());
  }
}
