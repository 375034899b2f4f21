package app.jobs.vod;


import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.feed.screens.TabsFragment;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the on-demand and search tests share: a signed-in session, waiting on the app, reading a screen. */
public final class Session {

   private Session() {
   }

   /** Settings first as the splash loads them, then the login screen's own sign-in. */
   public static void signIn() {
      app.host.Jobs.signIn();
   }

   /** Home, then the menu's page (its id) and one of its tabs (the layout's id and place on the page). */
   public static MainActivity openTab(String page, String layout, int tab) {
      MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
      home.onSelected(page, layout);
      TabsFragment tabs = find(home, TabsFragment.class);
      settle(() -> tabs.binding.tabs.getChildCount() > tab);
      if (tabs.binding.tabs.getSelectedIndex() != tab) {
         // The tab row as the remote moves it: BACK gives it the focus, RIGHT/LEFT move along it, DOWN returns to the content.
         app.host.Remote.press(KeyEvent.KEYCODE_BACK);
         settle(() -> !tabs.isContentFocused());
         while (tabs.binding.tabs.getSelectedIndex() != tab) {
            int from = tabs.binding.tabs.getSelectedIndex();
            app.host.Remote.press(from < tab ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            settle(() -> tabs.binding.tabs.getSelectedIndex() != from);
         }
         app.host.Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
         settle(tabs::isContentFocused);
      }
      return home;
   }

   /** The first fragment of that class anywhere under the activity, once the app has made it. */
   public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
      Object[] found = new Object[1];
      settle(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
      return type.cast(found[0]);
   }

   private static Fragment find(List<Fragment> fragments, Class<?> type) {
      for (Fragment fragment : fragments) {
         Fragment found = type.isInstance(fragment) ? fragment
               : fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   /** Runs the main looper (and lets the app's worker threads answer) until the condition holds, 12 s at most. */
   public static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The shown view whose text is that, or null. */
   public static View withText(View view, String text) {
      if (view.getVisibility() == View.GONE) {
         return null;
      }
      if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
         return view;
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         View found = withText(((ViewGroup) view).getChildAt(i), text);
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   /** The texts of the views that are not gone. */
   public static String texts(View view) {
      return app.host.Jobs.texts(view);
   }
}
