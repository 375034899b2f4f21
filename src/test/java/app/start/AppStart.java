package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start command's runner (README, "Start the app"): the manifest's Application, then the launcher activity as the
 * launcher starts it. It prints each screen it reaches and follows the steps in -Dstart.steps, separated by spaces:
 * click:ID, type:ID=TEXT, key:NAME (DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, ENTER, BACK, MENU),
 * wait:MILLIS. An ID is a view's resource name; click:text/LABEL clicks the view that shows LABEL.
 * Not a test of its own: surefire runs it only when asked for by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

   private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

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
      // A television, as the app expects.
      shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.UiModeManager.class))
            .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.software.leanback", true);
      // As the platform does for a bound service of this process: the connection gets the service's own binder.
      Intent mqtt = new Intent(RuntimeEnvironment.getApplication(), MqttMessageService.class);
      shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(mqtt.getComponent(),
            Robolectric.buildService(MqttMessageService.class, mqtt).create().get().onBind(mqtt));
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
         Activity top = stack.isEmpty() ? null : stack.peek().get();
         if (top != null) {
            // Robolectric hands the started screens back last first; the device stacks them in the order started.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next = shadowOf(top).getNextStartedActivity(); next != null;
                  next = shadowOf(top).getNextStartedActivity()) {
               started.push(next);
            }
            if (!started.isEmpty()) {
               started.forEach(this::open);
               end = System.currentTimeMillis() + millis;
               continue;
            }
            if (top.isFinishing()) {
               stack.pop().pause().stop().destroy();
               if (!stack.isEmpty()) {
                  stack.peek().restart().start().resume();
               }
               continue;
            }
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
      try {
         Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
         if (!stack.isEmpty()) {
            stack.peek().pause();
         }
         ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
         stack.push(controller);
         controller.setup();
      } catch (ClassNotFoundException e) {
         System.out.println("== no such activity: " + component.getClassName());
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
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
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
         default:
            throw new IllegalArgumentException("unknown step " + step);
      }
   }

   private View find(Activity activity, String name) {
      View root = activity.getWindow().getDecorView();
      View view = name.startsWith("text/") ? findText(root, name.substring(5))
            : root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
      if (view == null) {
         throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getName());
      }
      return view;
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
