package app.jobs.mqtt;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;

/**
 * Debian's mosquitto on 127.0.0.1:1883, the broker the stand-in server's settings name, for the tests that need it:
 * started once per test JVM unless something (./start, .ci/run) already listens there, and stopped with the JVM.
 */
final class Broker {

   private static Process process;

   private Broker() {
   }

   static synchronized void ensureRunning() throws Exception {
      if (process != null || listening()) {
         return;
      }
      File conf = File.createTempFile("mosquitto", ".conf");
      conf.deleteOnExit();
      try (FileWriter out = new FileWriter(conf)) {
         out.write("listener 1883 127.0.0.1\nallow_anonymous true\npersistence false\n");
      }
      process = new ProcessBuilder("mosquitto", "-c", conf.getAbsolutePath()).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
      for (int i = 0; i < 100 && !listening(); i++) {
         Thread.sleep(50);
      }
      if (!listening()) {
         throw new IllegalStateException("mosquitto did not start on 127.0.0.1:1883");
      }
   }

   private static boolean listening() {
      try (Socket socket = new Socket("127.0.0.1", 1883)) {
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
