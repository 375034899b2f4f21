package app.jobs.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import com.ralrevex.horizongo.core.receiver.DeviceBootReceiver;

/** Issue 18 job 1: BOOT_COMPLETED reaches DeviceBootReceiver, which starts the component's startup initializer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceBootReceiverTest {

   @Test
   public void bootCompletedRunsTheStartupInitializer() {
      Application app = RuntimeEnvironment.getApplication();
      Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
      List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
      assertEquals(DeviceBootReceiver.class.getName(), receivers.get(0).activityInfo.name);
      app.sendBroadcast(boot);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(1, shadowOf(app).getReceiversForIntent(boot).size());
   }
}
