package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's part for the services of the app's process, which Robolectric (the host here) only records: a service
 * the app starts is created then, once, and a connection that binds it later gets the binder its onBind gave; stopping
 * it destroys it, so the next start creates it anew. paho's MqttService, which the MQTT client binds in this process,
 * is there before the app runs.
 */
public final class AppServices {

   private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();

   private AppServices() {
   }

   /** Forgets the services of the test before (a device starts each application in a new process) and creates paho's. */
   public static void install() {
      running.clear();
      Application app = RuntimeEnvironment.getApplication();
      Intent paho = new Intent().setClassName(app, MqttService.class.getName());
      ServiceController<MqttService> service = Robolectric.buildService(MqttService.class, paho).create();
      running.put(paho.getComponent(), service);
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(paho, paho.getComponent(), service.get().onBind(paho));
   }

   /** Creates each service of the app started since the last call that does not run yet; destroys each one stopped. */
   public static void startedAndStopped() {
      Application app = RuntimeEnvironment.getApplication();
      ShadowApplication platform = shadowOf(app);
      for (Intent started = platform.getNextStartedService(); started != null; started = platform.getNextStartedService()) {
         ComponentName name = started.getComponent();
         if (name == null || !app.getPackageName().equals(name.getPackageName()) || running.containsKey(name)) {
            continue;
         }
         try {
            ServiceController<? extends Service> service = Robolectric.buildService(
                  Class.forName(name.getClassName()).asSubclass(Service.class), started).create();
            running.put(name, service);
            platform.setComponentNameAndServiceForBindService(name, service.get().onBind(started));
         } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names no class " + name.getClassName(), e);
         }
      }
      for (Intent stopped = platform.getNextStoppedService(); stopped != null; stopped = platform.getNextStoppedService()) {
         ServiceController<? extends Service> service = running.remove(stopped.getComponent());
         if (service != null) {
            service.destroy();
         }
      }
   }

   /**
    * Creates the app's service of that class as the platform does once the app starts it, and hands its binder to each
    * connection that binds it: for a test that opens screens binding it without the start that starts it first.
    */
   public static void create(Class<? extends Service> type) {
      Application app = RuntimeEnvironment.getApplication();
      Intent intent = new Intent(app, type);
      ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
      running.put(intent.getComponent(), service);
      shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.get().onBind(intent));
   }

   /** The running service of that class, or null. */
   @SuppressWarnings("unchecked")
   public static <T extends Service> ServiceController<T> running(Class<T> type) {
      return (ServiceController<T>) running.get(new ComponentName(RuntimeEnvironment.getApplication(), type));
   }
}
