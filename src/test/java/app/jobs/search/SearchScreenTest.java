package app.jobs.search;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import app.channels.list.ChannelFilterItem;
import app.host.Remote;
import app.jobs.vod.Session;
import app.media.detail.DetailMediaGroup;
import app.ui.search.PosterLaneAdapter;
import app.ui.search.SearchLanesAdapter;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/** The search screen: typed and spoken queries, their lanes, what a result opens, the history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = app.host.DeviceKeyboard.class)
public class SearchScreenTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   static String titles(PosterLaneAdapter lane) {
      StringBuilder out = new StringBuilder();
      if (lane.posters != null) {
         for (ChannelFilterItem item : lane.posters) {
            out.append(item.getTitle()).append('|');
         }
      }
      return out.toString();
   }

   /** A key as the remote sends it. */
   static void key(int code) {
      Remote.press(code);
   }

   @Test
   public void typedQueryShowsLanesOpensDetailOrHandsBackAChannelAndIsKeptInHistory() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      SearchLanesAdapter lanes = (SearchLanesAdapter) search.binding.searchResultsList.getAdapter();
      search.binding.searchInput.setText("the");
      settle(() -> titles(lanes.searchResultsLane).contains("Robot Friends"));
      // Version 3 asks every source at once: programmes on TV first, then on-demand titles, in one lane.
      assertTrue(titles(lanes.searchResultsLane), titles(lanes.searchResultsLane).endsWith("|The Long Road|Robot Friends: The Movie|"));
      List<ChannelFilterItem> results = lanes.searchResultsLane.posters;
      // DOWN from the input to the results, on the first; RIGHT along them to the last, select: its detail page.
      key(KeyEvent.KEYCODE_DPAD_DOWN);
      assertTrue(search.binding.searchResultsList.isFocused());
      assertEquals(0, lanes.searchResultsLane.getSelectedIndex());
      for (int i = 1; i < results.size(); i++) {
         key(KeyEvent.KEYCODE_DPAD_RIGHT);
      }
      assertEquals(results.size() - 1, lanes.searchResultsLane.getSelectedIndex());
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals("mv-robots", shadowOf(search).getNextStartedActivity().<DetailMediaGroup>getParcelableExtra("mediaGroup").getId());
      // LEFT back to the first, a programme: its listing's detail page.
      for (int i = 1; i < results.size(); i++) {
         key(KeyEvent.KEYCODE_DPAD_LEFT);
      }
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent detail = shadowOf(search).getNextStartedActivity();
      assertEquals(results.get(0).sortOption.getEventId(), detail.getStringExtra("listingId"));
      // UP over the lane above the results back to the input, a new query; a channel goes back to the home screen
      // (which asked with request 22) as the result.
      for (int i = 0; i < 3 && !search.binding.searchInput.isFocused(); i++) {
         key(KeyEvent.KEYCODE_DPAD_UP);
      }
      assertTrue(search.binding.searchInput.isFocused());
      search.binding.searchInput.setText("news");
      settle(() -> titles(lanes.searchResultsLane).startsWith("News 24|"));
      // The channel (on now) shows its number under its name.
      settle(() -> texts(search.binding.searchResultsList).contains("News 24|NOW|2|News 24|"));
      assertTrue(texts(search.binding.searchResultsList), texts(search.binding.searchResultsList).contains("News 24|NOW|2|News 24|"));
      key(KeyEvent.KEYCODE_DPAD_DOWN);
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(search.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
      assertEquals("ch-02", shadowOf(search).getResultIntent().getStringExtra("search_stationServiceId"));
      // Both queries moved on to their results, so both are kept.
      SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
      settle(() -> texts(again.binding.recentSearchesList).equals("news|the|"));
      assertEquals("news|the|", texts(again.binding.recentSearchesList));
      // DOWN to the recent searches, on "news"; UP to its remove icon, select: "news" leaves them.
      key(KeyEvent.KEYCODE_DPAD_DOWN);
      key(KeyEvent.KEYCODE_DPAD_UP);
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> texts(again.binding.recentSearchesList).equals("the|"));
      assertEquals("the|", texts(again.binding.recentSearchesList));
      // CENTER on the input shows the soft keyboard: the first BACK only hides it, the next leaves the screen.
      again.binding.searchInput.requestFocus();
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      assertTrue(shadowOf(again.getSystemService(InputMethodManager.class)).isSoftInputVisible());
      key(KeyEvent.KEYCODE_BACK);
      assertFalse(shadowOf(again.getSystemService(InputMethodManager.class)).isSoftInputVisible());
      assertFalse(again.isFinishing());
      key(KeyEvent.KEYCODE_BACK);
      assertTrue(again.isFinishing());
   }

   @Test
   public void oneCharacterAsksForMoreNoHitsSayNoResultsBlankQueryClearsAndOfflineShowsTheError() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      SearchLanesAdapter lanes = (SearchLanesAdapter) search.binding.searchResultsList.getAdapter();
      search.binding.searchInput.setText("t");
      settle(() -> search.binding.viewModel.getErrorMessage().get() != null);
      assertEquals("Type at least 2 characters", search.binding.viewModel.getErrorMessage().get());
      assertTrue(search.binding.viewModel.getEmptyState().get());
      // A query that finds nothing says so once the search is done; one that finds titles lists them instead.
      search.binding.searchInput.setText("zzzq");
      settle(() -> texts(search.getWindow().getDecorView()).contains("No results|"));
      assertTrue(texts(search.getWindow().getDecorView()), texts(search.getWindow().getDecorView()).contains("No results|"));
      search.binding.searchInput.setText("robot");
      settle(() -> !titles(lanes.searchResultsLane).isEmpty());
      assertEquals("Robot Friends|Robot Friends: The Movie|", titles(lanes.searchResultsLane));
      assertFalse(texts(search.getWindow().getDecorView()).contains("No results|"));
      search.binding.searchInput.setText("  ");
      settle(() -> false);
      assertTrue(search.binding.viewModel.getEmptyState().get());
      assertEquals(0, lanes.searchResultsLane.getItemCount());
      // Without a network the screen sends the user to the error screen.
      ConnectivityManager network = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(network).setActiveNetworkInfo(null);
      SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
      assertTrue(shadowOf(offline).getNextStartedActivity().getComponent().getClassName().endsWith("GenericErrorActivity"));
   }

   @Test
   public void matchedTermsShowTheirTextsOnTheirButtons() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      // The terms as loadSuggestions sets them: each on its button in the suggestions lane.
      search.binding.viewModel.getMatchedTerms().set(List.of("news", "robot"));
      settle(() -> texts(search.binding.suggestionsList).equals("news|robot|"));
      assertEquals("news|robot|", texts(search.binding.suggestionsList));
   }

   @Test
   public void voiceSearchStartsTheHostsRecognizerAndSearchesWhatWasSaid() {
      Application app = RuntimeEnvironment.getApplication();
      // What the device provides: a speech recognition service, and the microphone permission granted.
      ResolveInfo recognizer = new ResolveInfo();
      recognizer.serviceInfo = new ServiceInfo();
      recognizer.serviceInfo.packageName = "com.example.recognizer";
      recognizer.serviceInfo.name = "com.example.recognizer.Service";
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
      shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      SearchLanesAdapter lanes = (SearchLanesAdapter) search.binding.searchResultsList.getAdapter();
      // LEFT from the input to the microphone, select: the host's recognizer listens.
      key(KeyEvent.KEYCODE_DPAD_LEFT);
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      ShadowSpeechRecognizer listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
      assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getLastRecognizerIntent().getAction());
      Bundle said = new Bundle();
      said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("harbour")));
      listening.triggerOnResults(said);
      settle(() -> titles(lanes.searchResultsLane).equals("Harbour Lights|"));
      assertEquals("harbour", search.binding.searchInput.getText().toString());
      assertEquals("Harbour Lights|", titles(lanes.searchResultsLane));
   }

   @Test
   public void typedQueryLooksAsFarBackAndAheadAsTheSettingsSay() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      app.search.SearchViewModel repository = search.binding.viewModel.searchRepository;
      Object service = org.robolectric.util.ReflectionHelpers.getField(repository, "searchService");
      long[] window = new long[2];
      Class<?> type = com.ralrevex.horizongo.core.webservice.SearchService.class;
      org.robolectric.util.ReflectionHelpers.setField(repository, "searchService", java.lang.reflect.Proxy.newProxyInstance(
            type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
               if (method.getName().equals("searchUniversal")) {
                  window[0] = (Long) args[2];
                  window[1] = (Long) args[3];
               }
               return method.invoke(service, args);
            }));
      search.binding.searchInput.setText("the");
      settle(() -> window[0] != 0);
      // The stand-in's settings: 48 hours back, 120 ahead; the window's ends go to whole hours, in seconds.
      long now = System.currentTimeMillis() / 1000;
      assertTrue(String.valueOf(window[0] - now), window[0] - now > 118 * 3600 && window[0] - now < 121 * 3600);
      assertTrue(String.valueOf(now - window[1]), now - window[1] > 46 * 3600 && now - window[1] < 49 * 3600);
   }
}
