package app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the system starts in the app from outside and Robolectric (the host here) leaves to the caller: a broadcast to
 * the receivers the manifest names for it, and an alarm that the app set going off.
 */
public final class Platform {

   private Platform() {
   }

   /**
    * Sends the broadcast as the system does to an installed package: each receiver of the manifest whose filter (or
    * name) matches gets a new instance and onReceive on the main thread. The names of the receivers that ran.
    */
   public static List<String> broadcast(Intent intent) {
      Application app = RuntimeEnvironment.getApplication();
      Intent sent = intent.getComponent() == null ? new Intent(intent).setPackage(app.getPackageName()) : intent;
      List<String> reached = new ArrayList<>();
      for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(sent, 0)) {
         BroadcastReceiver receiver;
         try {
            receiver = Class.forName(info.activityInfo.name).asSubclass(BroadcastReceiver.class).getDeclaredConstructor().newInstance();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
         }
         receiver.onReceive(app, new Intent(sent).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
         reached.add(info.activityInfo.name);
      }
      return reached;
   }

   /** The broadcast a step names: ACTION[,NAME=VALUE...]; a value of digits is a long, as the TV provider's ids are. */
   public static Intent intent(String step) {
      String[] parts = step.split(",");
      Intent intent = new Intent(parts[0]);
      for (int i = 1; i < parts.length; i++) {
         String[] extra = parts[i].split("=", 2);
         String value = extra.length > 1 ? extra[1] : "";
         if (value.matches("-?\\d+")) {
            intent.putExtra(extra[0], Long.parseLong(value));
         } else {
            intent.putExtra(extra[0], value);
         }
      }
      return intent;
   }

   /**
    * Lets the next alarm that the app set for one of its receivers go off now, as AlarmManager does at its time: a
    * one-off alarm is dropped and its PendingIntent sent. The MQTT client's keep-alive ping, an alarm to a receiver it
    * registered itself, keeps its own round and is left to it. The intent it sent, or null when none is set.
    */
   public static Intent nextAlarm() {
      ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
      ShadowAlarmManager.ScheduledAlarm next = null;
      for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
         if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent() != null
               && (next == null || alarm.triggerAtTime < next.triggerAtTime)) {
            next = alarm;
         }
      }
      if (next == null) {
         return null;
      }
      alarms.fireAlarm(next);
      return shadowOf(next.operation).getSavedIntent();
   }
}
