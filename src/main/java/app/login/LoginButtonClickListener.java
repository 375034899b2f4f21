/*
 * Click handler for the login screen that branches on the password field's content. If the field
 * holds text, it shows the keyboard for input; otherwise it shows recent logins or the keyboard.
 */
package app.login;

import android.view.View;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

public final class LoginButtonClickListener
  implements View.OnClickListener
{
  public final LoginManualActivity activity;
  
  public LoginButtonClickListener(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    CharSequence text = activity.getBinding().passwordField.getText();
    // A null text counts as empty, so the recent-logins branch is taken in that case.
    boolean empty = true;
    if (text != null) {
      empty = text.length() == 0;
    }
    if (!empty) {
      activity.showKeyboardForInput();
    } else {
      activity.showRecentLoginsOrKeyboard();
    }
  }
}
