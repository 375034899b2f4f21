/*
 * Click listener that closes the success screen by finishing the activity it holds, no matter
 * which view was clicked.
 */
package app.generic;

import android.view.View;

import com.ralrevex.horizongo.core.activity.generic.SuccessActivity;

public final class SuccessCloseListener
  implements View.OnClickListener
{
  public final SuccessActivity activity;
  
  public SuccessCloseListener(SuccessActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    activity.finish();
  }
}
