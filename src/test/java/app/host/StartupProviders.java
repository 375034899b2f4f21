package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * What the platform does at start and Robolectric (the host here) leaves out: it creates the content providers that the
 * manifest declares (only androidx.startup's is needed; it initializes WorkManager from its meta-data), and an installed
 * package carries the certificate it was signed with (a placeholder one here), from before the application runs where
 * InstalledPackage shadows the package manager.
 */
public final class StartupProviders {

   private StartupProviders() {
   }

   /** The package manager as the device's: the app's package is installed with its certificate, before Application.onCreate. */
   @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
   public static class InstalledPackage extends ShadowApplicationPackageManager {
      @Override
      public void addPackageInternal(PackageParser.Package appPackage) {
         super.addPackageInternal(appPackage);
         sign(getInternalMutablePackageInfo(appPackage.packageName));
      }
   }

   private static void sign(PackageInfo info) {
      SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
      shadowOf(signing).setSignatures(new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")});
      info.signingInfo = signing;
   }

   public static void install() {
      Application app = RuntimeEnvironment.getApplication();
      sign(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()));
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
