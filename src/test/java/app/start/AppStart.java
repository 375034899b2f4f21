package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.host.AppServices;
import app.host.Jobs;
import app.host.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command's runner (README, "Start the app"): the manifest's Application, then the launcher activity as the
 * launcher starts it. It prints each screen it reaches and follows the steps in -Dstart.steps, separated by spaces:
 * click:ID, type:ID=TEXT, key:NAME (DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, ENTER, BACK, MENU, 0-9, ...),
 * link:URI (a link opened from outside the app), start:CLASS (the system starts that manifest entry, as `am start -n`
 * does), wait:MILLIS, drm (the device's DRM asks for the playing stream's key). Keys go as a television's system
 * delivers them (app.host.Remote). An ID is a view's resource name; click:text/LABEL clicks the view that shows LABEL.
 * Not a test of its own: surefire runs it only when asked for by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(instrumentedPackages = "com.adobe.mobile", shadows = {app.host.AnalyticsPost.class, app.host.DeviceKeyboard.class,
      app.host.StartupProviders.InstalledPackage.class})
public class AppStart {

   private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
   /** For each screen started for a result: the screen that asked, and the request code it gave. */
   private final Map<Activity, Map.Entry<Activity, Integer>> requests = new HashMap<>();
   /** Results of finished screens, kept for the screen that asked until it comes back to the front. */
   private final Map<Activity, List<Runnable>> results = new HashMap<>();
   private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
   private int toastsShown;

   @Test
   public void start() {
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
      if (found.isEmpty()) {
         throw new IllegalStateException("the manifest names no launcher activity");
      }
      launch.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      app.host.StartupProviders.install();
      Remote.television();
      Remote.networkUp();
      AppServices.install();
      // The device's TV provider, where the launcher reads the app's preview channels and Watch Next programmes.
      app.host.TvProviderHost.install();
      open(launch);
      settle(1000);
      String steps = System.getProperty("start.steps", "").trim();
      for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
         System.out.println("== step " + step);
         run(step);
         settle(500);
      }
   }

   /** Starts what the current screen asked for, drops finished screens, and prints the screen when it changed. */
   private void settle(long millis) {
      long end = System.currentTimeMillis() + millis;
      Activity shown = null;
      do {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
         AppServices.startedAndStopped();
         // As the device does: a screen that finishes while covered goes at once, and does not come back; its result waits.
         for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
            if (below != stack.peek() && below.get().isFinishing()) {
               end(below);
            }
         }
         Activity top = stack.isEmpty() ? null : stack.peek().get();
         if (top != null) {
            // Robolectric hands the started screens back last first; the device stacks them in the order started.
            Map<Intent.FilterComparison, Integer> forResult = new HashMap<>();
            for (ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult(); next != null;
                  next = shadowOf(top).getNextStartedActivityForResult()) {
               forResult.put(new Intent.FilterComparison(next.intent), next.requestCode);
            }
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next = shadowOf(top).getNextStartedActivity(); next != null;
                  next = shadowOf(top).getNextStartedActivity()) {
               started.push(next);
            }
            if (!started.isEmpty()) {
               for (Intent intent : started) {
                  open(intent);
                  Integer request = forResult.get(new Intent.FilterComparison(intent));
                  if (request != null && request >= 0 && stack.peek().get() != top) {
                     requests.put(stack.peek().get(), Map.entry(top, request));
                  }
               }
               end = System.currentTimeMillis() + millis;
               continue;
            }
            if (top.isFinishing()) {
               end(stack.peek());
               if (!stack.isEmpty()) {
                  front(stack.peek(), null);
               }
               continue;
            }
         }
         List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
         for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("== toast: " + Jobs.toast(toasts.get(toastsShown)));
         }
         if (top != shown) {
            print(top);
            shown = top;
         }
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
         }
      } while (System.currentTimeMillis() < end);
      print(stack.isEmpty() ? null : stack.peek().get());
   }

   private void open(Intent intent) {
      ComponentName component = intent.getComponent();
      if (component == null) {
         ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
               .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
         if (info == null) {
            System.out.println("== not handled here: " + intent);
            return;
         }
         component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
      }
      // As the device does with the launch flags: CLEAR_TASK (with NEW_TASK) ends the task's screens first; CLEAR_TOP
      // ends those above a running instance of the screen, and with SINGLE_TOP that instance gets the intent.
      int flags = intent.getFlags();
      if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
         while (!stack.isEmpty()) {
            end(stack.peek());
         }
      }
      ActivityController<? extends Activity> running = null;
      ActivityController<? extends Activity> shown = stack.peek();
      for (ActivityController<? extends Activity> screen : stack) {
         if (running == null && !screen.get().isFinishing() && screen.get().getClass().getName().equals(component.getClassName())) {
            running = screen;
         }
      }
      if (running != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
         while (stack.peek() != running) {
            end(stack.peek());
         }
         if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            end(running);
         }
      }
      if (running != null && running == stack.peek() && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
         if (running == shown) {
            running.pause();
         }
         front(running, intent);
         return;
      }
      try {
         Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
         if (shown != null && stack.peek() == shown) {
            shown.pause();
         }
         ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
         ActivityController<? extends Activity> covered = stack.peek();
         stack.push(controller);
         // The services the screen starts as it is created run before it binds them.
         controller.create();
         AppServices.startedAndStopped();
         controller.start().postCreate(null).resume().visible().topActivityResumed(true);
         // As the device does: a screen that the new one covers whole is stopped.
         TypedArray window = controller.get().getTheme().obtainStyledAttributes(
               new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
         if (covered != null && !stopped.contains(covered) && !window.getBoolean(0, false) && !window.getBoolean(1, false)) {
            stopped.add(covered.stop());
         }
         window.recycle();
      } catch (ClassNotFoundException e) {
         System.out.println("== no such activity: " + component.getClassName());
      }
   }

   /**
    * Ends a screen the way the device does, from whatever state it is in: only a resumed screen is paused, only a
    * started one stopped. Its result waits for the screen that asked; results waiting for it go with it.
    */
   private void end(ActivityController<? extends Activity> screen) {
      if (screen.get().isResumed()) {
         screen.pause();
      }
      stack.remove(screen);
      Map.Entry<Activity, Integer> request = requests.remove(screen.get());
      if (request != null) {
         Activity done = screen.get();
         results.computeIfAbsent(request.getKey(), caller -> new ArrayList<>()).add(() -> shadowOf(request.getKey())
               .callOnActivityResult(request.getValue(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent()));
      }
      results.remove(screen.get());
      if (!stopped.remove(screen)) {
         screen.stop();
      }
      screen.destroy();
   }

   /**
    * Brings a screen back to the front as the device does: started again if it was stopped, then the results that
    * wait for it and the new intent, if any; it resumes unless it finished on them.
    */
   private void front(ActivityController<? extends Activity> screen, Intent intent) {
      if (stopped.remove(screen)) {
         // Restarting starts it too (Activity.performRestart), once.
         screen.restart();
      }
      results.getOrDefault(screen.get(), List.of()).forEach(Runnable::run);
      results.remove(screen.get());
      if (intent != null) {
         screen.newIntent(intent);
      }
      if (!screen.get().isFinishing()) {
         screen.resume();
      }
   }

   private void run(String step) {
      Activity top = stack.isEmpty() ? null : stack.peek().get();
      String[] parts = step.split(":", 2);
      String arg = parts.length > 1 ? parts[1] : "";
      switch (parts[0]) {
         case "wait":
            settle(Long.parseLong(arg));
            break;
         case "key":
            Remote.press(arg);
            break;
         case "link":
            // The host's part of a link (or a chosen search suggestion): the system opens what the manifest names for it.
            open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            break;
         case "click":
            find(top, arg).performClick();
            break;
         case "type":
            String[] field = arg.split("=", 2);
            View view = find(top, field[0]);
            view.requestFocus();
            ((EditText) view).setText(field.length > 1 ? field[1] : "");
            break;
         case "start":
            open(new Intent().setClassName(RuntimeEnvironment.getApplication(), arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            break;
         case "page":
            // The web page's part, which Robolectric's WebView runs no script for: the page calls the screen's script
            // interface ("JavaInterface"), e.g. page:ready, page:stateChange=1, page:progress=12,200.
            String[] call = arg.split("=", 2);
            String[] values = (call.length > 1 ? call[1] : "").split(",", 2);
            try {
               Object page = shadowOf(webView(top.getWindow().getDecorView())).getJavascriptInterface("JavaInterface");
               page.getClass().getMethod(call[0], String.class, String.class).invoke(page, values[0], values.length > 1 ? values[1] : "");
            } catch (ReflectiveOperationException | NullPointerException e) {
               System.out.println("== no page call " + arg + ": " + e);
            }
            break;
         case "drm":
            // The device's DRM, which Robolectric has not: it asks for the playing stream's key through the callback
            // the player's DRM manager builds, and the licence answer (or why none) goes to the player as on a device.
            app.language.ui.BasePlayerFragment player = player(((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager());
            if (player == null || player.params == null) {
               System.out.println("== no player playing");
               break;
            }
            Object answer = app.host.Jobs.keyRequest(player, player.params.getContentLocator());
            System.out.println("== drm key request: " + (answer instanceof byte[] ? "licence" : String.valueOf(answer)));
            break;
         case "broadcast":
            // The system's part of a broadcast: ACTION[,EXTRA=VALUE...] to the manifest's receivers (digits go as a long).
            System.out.println("== broadcast ran " + app.host.Platform.broadcast(app.host.Platform.intent(arg)));
            break;
         case "alarm":
            Intent alarm = app.host.Platform.nextAlarm();
            System.out.println("== alarm: " + (alarm == null ? "none set" : alarm.getComponent().getClassName() + " " + alarm.getExtras()));
            break;
         case "tv":
            System.out.println("== tv provider, as the launcher reads it:");
            app.host.Launcher.rows().forEach(row -> System.out.println("  " + row));
            break;
         case "watchnext":
            // The user's part in the launcher: watchnext:add=PREVIEW_PROGRAM_ID, watchnext:remove=WATCH_NEXT_PROGRAM_ID.
            String[] change = arg.split("=", 2);
            if (change[0].equals("add")) {
               System.out.println("== watch next programme " + app.host.Launcher.addToWatchNext(Long.parseLong(change[1])));
            } else if (change[0].equals("remove")) {
               app.host.Launcher.removeFromWatchNext(Long.parseLong(change[1]));
            } else {
               throw new IllegalArgumentException("unknown step " + step);
            }
            break;
         case "suggest":
            // The launcher's global search: suggest:TEXT[=LIMIT]; each row with the link the system opens when it is chosen.
            String[] query = arg.split("=", 2);
            android.database.Cursor rows = app.host.Launcher.suggestions(query[0], query.length > 1 ? Integer.parseInt(query[1]) : 0);
            System.out.println("== suggestions for \"" + query[0] + "\": " + (rows == null ? "not asked (too short)" : rows.getCount()));
            while (rows != null && rows.moveToNext()) {
               System.out.println("  " + rows.getString(rows.getColumnIndexOrThrow(android.app.SearchManager.SUGGEST_COLUMN_TEXT_1)) + " | "
                     + rows.getString(rows.getColumnIndexOrThrow(android.app.SearchManager.SUGGEST_COLUMN_TEXT_2)) + " | link:"
                     + app.host.Launcher.link(rows));
            }
            break;
         default:
            throw new IllegalArgumentException("unknown step " + step);
      }
   }

   /** The player fragment that has a player, in the screen's fragments or theirs. */
   private app.language.ui.BasePlayerFragment player(androidx.fragment.app.FragmentManager fragments) {
      for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
         if (fragment instanceof app.language.ui.BasePlayerFragment && ((app.language.ui.BasePlayerFragment) fragment).getVideoPlayer() != null
               && ((app.language.ui.BasePlayerFragment) fragment).getVideoPlayer().player != null) {
            return (app.language.ui.BasePlayerFragment) fragment;
         }
         app.language.ui.BasePlayerFragment found = fragment.isAdded() ? player(fragment.getChildFragmentManager()) : null;
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   /** The view named, in the top window that has it (a dialog's before the screen's). */
   private View find(Activity activity, String name) {
      View view = null;
      List<ViewRootImpl> windows = Remote.windows();
      for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
         View root = windows.get(i).getView();
         view = name.startsWith("text/") ? findText(root, name.substring(5))
               : root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
      }
      if (view == null) {
         throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getName());
      }
      return view;
   }

   /** The page's web view on the screen: the web-video player loads its page off screen and shows it once it is ready. */
   private android.webkit.WebView webView(View view) {
      if (view instanceof android.webkit.WebView) {
         return (android.webkit.WebView) view;
      }
      if (view instanceof com.quavarix.android.sdk.playback.FrequencyPlayerView
            && ((com.quavarix.android.sdk.playback.FrequencyPlayerView) view).innerPlayer != null) {
         return ((com.quavarix.android.sdk.playback.FrequencyPlayerView) view).innerPlayer.webView;
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   private View findText(View view, String text) {
      if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
         return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   private void print(Activity activity) {
      if (activity == null) {
         System.out.println("== screen: none (the app has no activity left)");
         return;
      }
      System.out.println("== screen: " + activity.getClass().getName());
      print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
      // Dialogs and popups over the screen: windows of their own.
      boolean above = false;
      for (ViewRootImpl window : Remote.windows()) {
         if (above) {
            System.out.println("  == window" + (window == Remote.focusedWindow() ? " [has the keys]" : ""));
            print(window.getView(), activity.getResources(), "    ");
         }
         above |= window.getView() == activity.getWindow().getDecorView();
      }
   }

   private void print(View view, Resources resources, String indent) {
      if (view.getVisibility() != View.VISIBLE) {
         return;
      }
      StringBuilder line = new StringBuilder();
      if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
         line.append(" id/").append(resources.getResourceEntryName(view.getId()));
      }
      if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
         line.append(" \"").append(((TextView) view).getText()).append('"');
      }
      if (view.isFocused()) {
         line.append(" [focused]");
      }
      if (view.isSelected()) {
         line.append(" [selected]");
      }
      if (line.length() > 0) {
         System.out.println(indent + view.getClass().getSimpleName() + line);
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), resources, indent + "  ");
         }
      }
   }
}
