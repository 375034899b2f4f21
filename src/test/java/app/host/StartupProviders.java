package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * What the platform does at start and Robolectric (the host here) leaves out: it creates the content providers that the
 * manifest declares (only androidx.startup's is needed; it initializes WorkManager from its meta-data), and an installed
 * package carries the certificate it was signed with (a placeholder one here).
 */
public final class StartupProviders {

   private StartupProviders() {
   }

   public static void install() {
      Application app = RuntimeEnvironment.getApplication();
      PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
      SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
      shadowOf(signing).setSignatures(new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")});
      info.signingInfo = signing;
      // A device starts each application in a new process; here the classes stay loaded from one test to the next, so
      // androidx.startup and WorkManager forget the application of the test before, and bind to this one.
      try {
         for (String[] field : new String[][] {{"androidx.startup.AppInitializer", "sInstance"},
               {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"}, {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"}}) {
            java.lang.reflect.Field holder = Class.forName(field[0]).getDeclaredField(field[1]);
            holder.setAccessible(true);
            holder.set(null, null);
         }
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
      Robolectric.setupContentProvider(InitializationProvider.class, "com.ralrevex.horizongo.androidx-startup");
   }
}
