/*
 * Submits the manual login when the editor reports the Done action, or when the key event carries
 * the Enter key code.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

public final class LoginEditorActionListener
  implements TextView.OnEditorActionListener
{
  public final LoginManualActivity activity;
  
  public LoginEditorActionListener(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // The event may be null for IME actions, so the Done check stands on its own.
    if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
      activity.submitLogin();
    }
    // Returning false leaves the action unconsumed, so the editor's default handling still runs
    // after the submit.
    return false;
  }
}
