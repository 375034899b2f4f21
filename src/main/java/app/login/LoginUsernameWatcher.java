/*
 * Text watcher on the manual login screen that clears the email field's selected state on every
 * text change, including deletions. The before and after callbacks do nothing.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

public final class LoginUsernameWatcher
  implements TextWatcher
{
  public final LoginManualActivity activity;
  
  public LoginUsernameWatcher(LoginManualActivity activity)
  {
    this.activity = activity;
  }
  
  public final void afterTextChanged(Editable editable) {}
  
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    // The field is fetched through the binding rather than from the callback's CharSequence.
    activity.getBinding().emailField.setSelected(false);
  }
}
