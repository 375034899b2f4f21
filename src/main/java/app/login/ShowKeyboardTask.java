/*
 * Runnable that opens the soft keyboard for one BackInterceptingEditText, using the input method
 * manager supplied by the manual login activity.
 */
package app.login;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;
import com.ralrevex.horizongo.core.view.component.BackInterceptingEditText;

public final class ShowKeyboardTask
  implements Runnable
{
  public final LoginManualActivity activity;
  public final BackInterceptingEditText input;
  
  /**
   * Both the activity and the target field are fixed here, so running the task later still targets
   * this field.
   */
  public ShowKeyboardTask(LoginManualActivity activity, BackInterceptingEditText input)
  {
    this.activity = activity;
    this.input = input;
  }
  
  public final void run()
  {
    // 2 is InputMethodManager.SHOW_FORCED
    activity.getInputMethodManager().showSoftInput(input, 2);
  }
}
