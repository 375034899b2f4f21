/*
 * Checks how ApiCallCounter keys its counts: by the path after oesp, whether a call is recorded
 * directly or passes through the counter as an OkHttp interceptor.
 */
package app.network2;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calls are counted under the path that follows the oesp segment and its four fixed parts. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallCounterTest {

   @Test
   public void keyIgnoresEveryPathSegmentBeforeOesp() {
      ApiCallCounter counter = new ApiCallCounter();
      Request request = new Request.Builder()
            .url("http://127.0.0.1:8089/a/b/c/d/e/f/g/oesp/v3/nl/en/androidtv/listings/42").build();
      // The call is recorded with no response and an IOException; the asserted key shows the seven
      // segments before oesp play no part.
      counter.recordCall(request, null, new IOException("offline"));
      assertEquals("listing detail", counter.snapshot().get(0).getKey());
   }

   @Test
   public void callWithFewerPathPartsAfterOespKeepsItsResponse() throws Exception {
      app.host.StandInServer.ensureRunning();
      ApiCallCounter counter = new ApiCallCounter();
      OkHttpClient client = new OkHttpClient.Builder().addInterceptor(counter).build();
      // Only three parts follow oesp here, so there is nothing left to key on; the local server
      // answers 404, and the interceptor must still hand that response back.
      try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:8089/oesp/v3/nl").build()).execute()) {
         assertEquals(404, response.code());
      }
      assertEquals("", counter.snapshot().get(0).getKey());
      assertEquals(1, counter.snapshot().get(0).getFailure());
   }
}
