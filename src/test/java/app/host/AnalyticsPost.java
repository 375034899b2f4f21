package app.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The analytics library's post as the device's URL connection makes it: that one writes a body without
 * setDoOutput(true), the JVM's refuses to (the library's classes need instrumentedPackages "com.adobe.mobile").
 */
@Implements(className = "com.adobe.mobile.RequestHandler", isInAndroidSdk = false)
public class AnalyticsPost {

   @Implementation
   protected static byte[] retrieveAnalyticsRequestData(String url, String body, Map<String, String> headers, int timeout, String prefix) {
      try {
         HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
         post.setDoOutput(true);
         post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
         try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
         }
         try (InputStream in = post.getInputStream()) {
            return in.readAllBytes();
         }
      } catch (IOException e) {
         return null;
      }
   }
}
