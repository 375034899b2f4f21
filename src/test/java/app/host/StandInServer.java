package app.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * The stand-in server (stubs/server) for tests, on the port that the settings_service_base_url resource names. It is
 * started once per test JVM, unless something (such as ./start) already listens there, and stopped with the JVM.
 */
public final class StandInServer {

   public static final int PORT = 8089;

   private static Process process;

   private StandInServer() {
   }

   public static synchronized void ensureRunning() throws Exception {
      if (process != null || listening()) {
         return;
      }
      process = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(), "--port", String.valueOf(PORT))
            .redirectErrorStream(true).start();
      Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
      BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      while ((line = out.readLine()) != null && !line.startsWith("listening on")) {
         System.out.println("server: " + line);
      }
      if (line == null) {
         throw new IllegalStateException("the stand-in server did not start");
      }
      Thread drain = new Thread(() -> {
         try {
            while (out.readLine() != null) {
               // keeps the pipe empty
            }
         } catch (Exception ignored) {
            // the server has stopped
         }
      });
      drain.setDaemon(true);
      drain.start();
   }

   private static boolean listening() {
      try (Socket socket = new Socket("127.0.0.1", PORT)) {
         return true;
      } catch (Exception e) {
         return false;
      }
   }
}
