package app.jobs.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.account.model.Credentials;
import app.base2.BaseApplication;
import app.di.DaggerAppComponent;
import app.host.StandInServer;
import app.host.StartupProviders;
import app.host.TvProviderHost;
import app.launcher.integration.LauncherIntegration;
import app.playback.watchnext.WatchNextSync;

/** The splash enqueues the unique periodic launcher work, and its run writes the lanes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherWorkTest {

   @BeforeClass
   public static void server() throws Exception {
      StandInServer.ensureRunning();
   }

   @Test
   @SuppressWarnings("unchecked")
   public void splashEnqueuesPeriodicWorkWhoseRunWritesTheLanes() throws Exception {
      Application app = RuntimeEnvironment.getApplication();
      StartupProviders.install();
      TvProviderHost tv = TvProviderHost.install();
      BaseApplication.Companion.getAppComponentFrom(app).sessionManager()
            .login(new Credentials("anna@example.com", "tv-anna-1", null, null), true);
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      // get(0) takes the first match and throws if the package declares no launcher activity.
      ResolveInfo splash = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
      // The class is loaded by name, so the cast is unchecked; setup() runs the activity through
      // create, start and resume.
      Robolectric.buildActivity((Class<? extends Activity>) Class.forName(splash.activityInfo.name), launch).setup();
      // The work's first run writes the lanes.
      LauncherChannelsTest.await(() -> !tv.rows("preview_program").isEmpty());
      LauncherChannelsTest.awaitLanesWritten(app);
      // The run also refreshes Watch Next on the sync's own thread; it ends here, or it rewrites a later test's table.
      java.lang.reflect.Field sync = WatchNextSync.class.getDeclaredField("executor");
      // The field is private, so it is opened before being read.
      sync.setAccessible(true);
      // An empty task is submitted to the sync's executor, and its Future is then awaited.
      Future<?> synced = ((ExecutorService) sync.get(((LauncherIntegration) ((DaggerAppComponent) BaseApplication.Companion
            .getAppComponentFrom(app)).serviceAccessor.resolve()).watchNextRepository)).submit(() -> { });
      LauncherChannelsTest.await(synced::isDone);

      // get() blocks on the returned future until the query's result is there.
      List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AndroidTVLauncherIntegration").get();
      assertEquals(1, work.size());
      // A periodic work request goes back to enqueued after each run, so a finished state here
      // would mean the work was cancelled or failed.
      assertFalse(work.get(0).getState().isFinished());
      assertFalse(tv.rows("preview_program").isEmpty());
   }
}
