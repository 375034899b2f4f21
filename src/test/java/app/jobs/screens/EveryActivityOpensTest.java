package app.jobs.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Issue 5: every activity of the manifest can be created without a missing resource. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EveryActivityOpensTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Test
   public void noActivityLacksAResource() throws Exception {
      app.host.StartupProviders.install();
      android.app.Application app = RuntimeEnvironment.getApplication();
      ActivityInfo[] activities = app.getPackageManager()
            .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
      List<String> missing = new ArrayList<>();
      for (ActivityInfo info : activities) {
         try {
            Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).create();
         } catch (Throwable error) {
            // Other errors (a screen that needs its extras or a session) are not this issue's.
            for (Throwable cause = error; cause != null; cause = cause.getCause()) {
               // An id of 0 is an extra the screen was not given, not a resource it lacks.
               if (cause instanceof Resources.NotFoundException && !cause.getMessage().endsWith("#0x0")) {
                  missing.add(info.name + ": " + cause.getMessage());
                  break;
               }
            }
         }
      }
      assertEquals(true, activities.length > 50);
      assertEquals("", String.join("\n", missing));
   }
}
