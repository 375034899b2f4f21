/*
 * Runnable that pushes one loaded FrequencyVideo into the activity's screen. The presenter binds
 * the whole response first, and only then does the controller receive the response's item list.
 */
package app.frequency;

import app.frequency.model.FrequencyVideo;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

public final class ItemUpdateTask
  implements Runnable
{
  public final FrequencyVideoActivity activity;
  public final FrequencyVideo response;
  
  /**
   * The response is captured at construction, so a later run shows this response even if newer
   * data has arrived.
   */
  public ItemUpdateTask(FrequencyVideo response, FrequencyVideoActivity activity)
  {
    this.response = response;
    this.activity = activity;
  }
  
  public final void run()
  {
    FrequencyVideoActivity.getPresenter(activity).bind(response);
    FrequencyVideoActivity.getController(activity).setItems(response.getItems());
  }
}
