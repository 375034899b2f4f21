package app.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.ralrevex.horizongo.core.activity.login.LoginManualActivity;

/**
 * ResultReceiver that closes the manual login screen when it gets the matching result. Its
 * callback runs on the Handler passed to the constructor.
 */
public final class LoginResultReceiver
  extends ResultReceiver
{
  public final LoginManualActivity activity;
  
  public LoginResultReceiver(LoginManualActivity activity, Handler handler)
  {
    super(handler);
    this.activity = activity;
  }
  
  public void onReceiveResult(int resultCode, Bundle resultData) {
    // Only result code 1 finishes the activity; every other code, and the bundle, are ignored.
    if (resultCode == 1) {
      activity.finish();
    }
  }
}
