package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's part of the remote control, for the start runner and the tests alike: the device is a television,
 * never in touch mode (so a window's first layout gives focus to its first focusable view); a key goes to the focused
 * window, the top one that takes focus (a showing dialog or popup is a window of its own), and passes that window's
 * input stages, where a D-pad key that no view or activity takes moves the focus in its direction. BACK first hides a
 * showing soft keyboard (DeviceKeyboard).
 */
public final class Remote {

   private Remote() {
   }

   /** What the device is before the app's first window: a television with leanback, not in touch mode. */
   public static void television() {
      Application app = RuntimeEnvironment.getApplication();
      shadowOf(app.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
      shadowOf(app.getPackageManager()).setSystemFeature("android.software.leanback", true);
      ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
      // A device's system settings always hold the screen-off timeout (the paused player reads it).
      android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 600000);
      // A television is on the home network by its Ethernet port; Robolectric's device has only mobile data.
      android.net.ConnectivityManager network = app.getSystemService(android.net.ConnectivityManager.class);
      shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_ETHERNET, 0, true,
            android.net.NetworkInfo.State.CONNECTED));
      android.net.NetworkCapabilities ethernet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
      shadowOf(ethernet).addTransportType(android.net.NetworkCapabilities.TRANSPORT_ETHERNET);
      shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ethernet);
   }

   /**
    * The platform's sticky broadcast that the network is up, which a connectivity receiver gets as it registers (the
    * analytics library sends nothing before it has).
    */
   public static void networkUp() {
      RuntimeEnvironment.getApplication().sendStickyBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
   }

   /** Presses a key by its name without KEYCODE_ (DPAD_DOWN, ENTER, BACK, 4, ...). */
   public static void press(String name) {
      press(KeyEvent.keyCodeFromString("KEYCODE_" + name));
   }

   /** Presses a key, down then up, as the remote sends it, and runs what the app posts for it now. */
   public static void press(int keyCode) {
      // A showing soft keyboard is the input method's window over the app's: it takes BACK and hides itself.
      android.view.inputmethod.InputMethodManager keyboard = RuntimeEnvironment.getApplication()
            .getSystemService(android.view.inputmethod.InputMethodManager.class);
      if (keyCode == KeyEvent.KEYCODE_BACK && shadowOf(keyboard).isSoftInputVisible() && focusedWindow() != null) {
         keyboard.hideSoftInputFromWindow(focusedWindow().getView().getWindowToken(), 0);
         shadowOf(Looper.getMainLooper()).idle();
         return;
      }
      long down = SystemClock.uptimeMillis();
      send(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
            KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD));
      send(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0, 0,
            KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD));
   }

   private static void send(KeyEvent event) {
      ViewRootImpl focused = focusedWindow();
      if (focused == null) {
         return;
      }
      // The window manager gives the window focus to that window alone; the input stages drop keys elsewhere.
      for (ViewRootImpl window : windows()) {
         if (window != focused && window.getView().hasWindowFocus()) {
            ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(false);
         }
      }
      if (!focused.getView().hasWindowFocus()) {
         ((ShadowViewRootImpl) Shadow.extract(focused)).callWindowFocusChanged(true);
      }
      // A television is never in touch mode; a window still in it (from an earlier test) leaves it as the first key would.
      ReflectionHelpers.callInstanceMethod(focused, "ensureTouchModeLocally", ReflectionHelpers.ClassParameter.from(boolean.class, false));
      // Out of touch mode a window keeps a focused view whenever one can take it (ViewRootImpl assigns one at its first
      // layout and when the focused view goes).
      if (!focused.getView().hasFocus()) {
         focused.getView().restoreDefaultFocus();
      }
      shadowOf(Looper.getMainLooper()).idle();
      focused.dispatchInputEvent(event);
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** The window that gets the keys: the top shown window that takes focus, or null. */
   public static ViewRootImpl focusedWindow() {
      List<ViewRootImpl> windows = windows();
      List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
      List<ViewRootImpl> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots");
      for (int i = windows.size() - 1; i >= 0; i--) {
         ViewRootImpl window = windows.get(i);
         if ((params.get(roots.indexOf(window)).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            return window;
         }
      }
      return null;
   }

   /** The windows shown now, bottom first (a stopped screen's window is not shown). */
   public static List<ViewRootImpl> windows() {
      List<ViewRootImpl> shown = new ArrayList<>();
      for (ViewRootImpl root : new ArrayList<ViewRootImpl>(
            ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
         View view = root.getView();
         if (view != null && view.getVisibility() == View.VISIBLE
               && !(boolean) ReflectionHelpers.getField(root, "mStopped")) {
            shown.add(root);
         }
      }
      return shown;
   }
}
