package app.host;

import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The device's input method where Robolectric's differs: asked to hide the soft keyboard, it reports whether the
 * keyboard was showing (Robolectric's reports "hidden now" every time). A showing keyboard takes BACK itself (Remote).
 */
@Implements(InputMethodManager.class)
public class DeviceKeyboard extends ShadowInputMethodManager {

   @Implementation
   @Override
   protected boolean hideSoftInputFromWindow(IBinder windowToken, int flags, ResultReceiver resultReceiver) {
      boolean showing = isSoftInputVisible();
      super.hideSoftInputFromWindow(windowToken, flags, resultReceiver);
      return showing;
   }
}
