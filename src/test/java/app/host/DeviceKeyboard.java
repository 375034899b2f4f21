package app.host;

import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's input method where Robolectric's differs: asked to hide the soft keyboard, it reports whether the
 * keyboard was showing (Robolectric's reports "hidden now" every time), and the keyboard hides with the window whose
 * field showed it, once another window gets the keys (Robolectric's stays "showing"). A showing keyboard takes BACK
 * itself (Remote).
 */
@Implements(InputMethodManager.class)
public class DeviceKeyboard extends ShadowInputMethodManager {

   /** The window whose field showed the keyboard. */
   private static View shownFor;

   @Implementation
   @Override
   protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
      shownFor = view.getRootView();
      return super.showSoftInput(view, flags, resultReceiver);
   }

   @Implementation
   @Override
   protected void toggleSoftInput(int showFlags, int hideFlags) {
      if (!isSoftInputVisible()) {
         // Shown, it is for the focused field of the window that gets the keys.
         ViewRootImpl keys = Remote.focusedWindow();
         shownFor = keys == null ? null : keys.getView();
      }
      super.toggleSoftInput(showFlags, hideFlags);
   }

   @Implementation
   @Override
   protected boolean hideSoftInputFromWindow(IBinder windowToken, int flags, ResultReceiver resultReceiver) {
      boolean showing = isSoftInputVisible();
      super.hideSoftInputFromWindow(windowToken, flags, resultReceiver);
      return showing;
   }

   @Override
   public boolean isSoftInputVisible() {
      ViewRootImpl keys = Remote.focusedWindow();
      if (super.isSoftInputVisible() && (keys == null || keys.getView() != shownFor)) {
         ReflectionHelpers.setStaticField(ShadowInputMethodManager.class, "softInputVisible", false);
      }
      return super.isSoftInputVisible();
   }
}
