/*
 * Signs in under the German country and checks that three kinds of report leave the app: a learn
 * action for an opened search result on the server, a Conviva session for a played channel, and a
 * page view to the analytics collection path once 31 s of looper time have passed. recorded()
 * reads back what the local server stored at a path, polling with the session's token until the
 * body holds an expected string. The class configuration instruments the Adobe mobile package and
 * installs the AnalyticsPost shadow, so the analytics library's calls in this test go through that
 * shadow.
 */
package app.jobs.mqtt;

import static app.host.Jobs.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.analytics.conviva.ConvivaTracker;
import app.base2.BaseApplication;
import app.di.AppComponent;
import app.jalreto.SettingsCache;
import app.listing.manager.ListingBroadcaster;
import app.observable.Markers;
import app.settings.model.AppCountry;
import app.ui.search.PosterLaneAdapter;
import app.ui.search.SearchLanesAdapter;

import com.conviva.api.ContentMetadata;
import com.ralrevex.horizongo.core.activity.login.LoginLoadingActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.search.SearchActivity;
import com.ralrevex.horizongo.core.service.MqttMessageService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * What the app reports: learn actions to the server (for an account with recommendations and obo),
 * playback to Conviva, and sessions and views through the analytics library to its collection server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(instrumentedPackages = "com.adobe.mobile", shadows = app.host.AnalyticsPost.class)
public class AnalyticsUpkeepTest {

   /**
    * Static, so the local server is started before the test runs.
    */
   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   /** What the stand-in server recorded at the path, once the condition on it holds (or 12 s have passed). */
   static JSONArray recorded(String path, String token, String contains) {
      // The array holds the body of the latest read, so the last fetch is what is returned.
      JSONArray[] got = {new JSONArray()};
      settle(() -> {
         try {
            HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:8089" + path).openConnection();
            // The session's token goes on each read, as the session header.
            get.setRequestProperty("X-OESP-Token", token);
            try (InputStream in = get.getInputStream()) {
               got[0] = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
         } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so connection and parse failures
            // are wrapped.
            throw new RuntimeException(e);
         }
         // The whole array's JSON text is searched, so a match anywhere in any recorded entry ends
         // the wait.
         return got[0].toString().contains(contains);
      });
      return got[0];
   }

   @Test
   public void learnActionsPlaybackAndViewsReachTheServerConvivaAndTheAnalyticsServer() throws Exception {
      app.host.StartupProviders.install();
      Application application = RuntimeEnvironment.getApplication();
      AppComponent component = BaseApplication.Companion.getAppComponentFrom(application);
      // The message service is created directly, before the network is reported up.
      app.host.AppServices.create(MqttMessageService.class);
      app.host.Remote.networkUp();
      // Germany picked at the first start: its settings give recommendations ("reng").
      SettingsCache settings = component.getAuthProvider().get();
      // Every listed country with code de is set; the view hit's visitor.country below must then
      // be de.
      for (AppCountry country : settings.getCountries().get(5000)) {
         if (country.getCode().equals("de")) {
            component.getCountryManager().setCountry(country);
         }
      }
      // Observing starts the settings load for that country; a settings id marks it done.
      settings.getSettings().observe(Markers.getFirst());
      settle(() -> settings.getSettingsId() != null);
      LoginLoadingActivity login = Robolectric.buildActivity(LoginLoadingActivity.class,
            LoginLoadingActivity.Companion.createIntent(application, "ben@example.com", "tv-ben-2", null)).setup().get();
      settle(login::isFinishing);
      assertTrue("signed in", login.isFinishing());
      // The login's session token is what recorded() sends to read the stored reports.
      String token = component.sessionManager().getSession().getOespToken();

      // A search result opened sends a learn action with the query.
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      // The search results lane lives inside the results list's adapter.
      PosterLaneAdapter results = ((SearchLanesAdapter) search.binding.searchResultsList.getAdapter()).searchResultsLane;
      // Typing the query starts the search that fills the lane.
      search.binding.searchInput.setText("the");
      settle(() -> results.posters != null && !results.posters.isEmpty());
      // The selection callback is called directly with the first poster, which sends the learn
      // action.
      results.onPosterSelected.invoke(results.posters.get(0));
      JSONArray actions = recorded("/oesp/v3/de/deu/androidtv/learn-actions", token, "\"term\":\"the\"");
      // The last entry is the newest, the one this selection sent.
      assertEquals("the", actions.getJSONObject(actions.length() - 1).getString("term"));

      // A channel played opens a Conviva session with its programme; after 30 s the view goes to the analytics server.
      ConvivaTracker conviva = (ConvivaTracker) ((ListingBroadcaster) component.getPlayerManager()).listeners.get(1);
      Robolectric.buildActivity(LinearPlayerActivity.class, LinearPlayerActivity.Launcher.createIntent(application, "st-01")).setup();
      // The session counts as ready once playback has started and the metadata carries the
      // programme's contentId.
      settle(() -> conviva.playbackState == ConvivaTracker.STATE_STARTED && conviva.sessionMetadata.custom.containsKey("contentId"));
      ContentMetadata playing = conviva.sessionMetadata;
      assertEquals(ContentMetadata.StreamType.LIVE, playing.streamType);
      assertEquals("Channel One", playing.custom.get("channel"));
      // Moves the paused looper's clock by 31 s, past the 30 s after which the view is sent.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
      JSONArray hits = recorded("/b/ss/tvapp", token, "linear.view");
      JSONObject view = hits.getJSONObject(hits.length() - 1);
      assertEquals("linear.view", view.getString("pageName"));
      // The view's live programme id matches the content id that Conviva got for the same
      // playback.
      assertEquals(playing.custom.get("contentId"), view.getString("video.liveprogramid"));
      assertEquals("customer", view.getString("visitor.type"));
      assertEquals("de", view.getString("visitor.country"));
   }
}
