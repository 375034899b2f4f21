package app.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * The stand-in server (stubs/server) for tests, on the port that the settings_service_base_url resource names. Each
 * test class gets a fresh one, so no class sees what another changed on the server, unless something this JVM did not
 * start (such as ./start) already listens there; the last one stops with the JVM.
 */
public final class StandInServer {

   public static final int PORT = 8089;

   /** The server this JVM started; kept in the system properties, which each Robolectric sandbox shares. */
   private static final String PROCESS = "app.host.StandInServer.process";

   private StandInServer() {
   }

   public static synchronized void ensureRunning() throws Exception {
      ensureRunning(new String[0]);
   }

   /** As ensureRunning(), with options of the server (such as --web-token-seconds N). */
   public static synchronized void ensureRunning(String... options) throws Exception {
      Process earlier = (Process) System.getProperties().get(PROCESS);
      if (earlier != null) {
         earlier.destroy();
         earlier.waitFor();
      } else if (listening()) {
         return;
      }
      java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList("python3",
            new File("stubs/server/server.py").getAbsolutePath(), "--port", String.valueOf(PORT)));
      command.addAll(java.util.Arrays.asList(options));
      Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
      if (earlier == null) {
         Runtime.getRuntime().addShutdownHook(new Thread(() -> ((Process) System.getProperties().get(PROCESS)).destroy()));
      }
      System.getProperties().put(PROCESS, process);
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
