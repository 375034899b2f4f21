package app.jobs.search;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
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

import app.channels.list.ChannelFilterItem;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

/** Issue 16 job 1: the search screen: typed and spoken queries, their lanes, what a result opens, the history. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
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

   @Test
   public void typedQueryShowsLanesOpensDetailOrHandsBackAChannelAndIsKeptInHistory() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      SearchLanesAdapter lanes = (SearchLanesAdapter) search.binding.searchResultsList.getAdapter();
      search.binding.searchInput.setText("the");
      settle(() -> titles(lanes.searchResultsLane).contains("Robot Friends"));
      // Version 3 asks every source at once: programmes on TV first, then on-demand titles, in one lane.
      assertTrue(titles(lanes.searchResultsLane), titles(lanes.searchResultsLane).endsWith("|The Long Road|Robot Friends: The Movie|"));
      List<ChannelFilterItem> results = lanes.searchResultsLane.posters;
      lanes.searchResultsLane.onPosterSelected.invoke(results.get(results.size() - 1));
      assertEquals("mv-robots", shadowOf(search).getNextStartedActivity().<DetailMediaGroup>getParcelableExtra("mediaGroup").getId());
      ChannelFilterItem listing = results.get(0);
      lanes.searchResultsLane.onPosterSelected.invoke(listing);
      Intent detail = shadowOf(search).getNextStartedActivity();
      assertEquals(listing.sortOption.getEventId(), detail.getStringExtra("listingId"));
      // Moving right from the input to the results keeps the query.
      assertTrue(search.canMoveRight());
      SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
      settle(() -> texts(again.binding.recentSearchesList).equals("the|"));
      assertEquals("the|", texts(again.binding.recentSearchesList));
      // A channel goes back to the home screen (which asked with request 22) as the result.
      search.binding.searchInput.setText("news");
      settle(() -> titles(lanes.searchResultsLane).startsWith("News 24|"));
      ChannelFilterItem channel = lanes.searchResultsLane.posters.get(0);
      lanes.searchResultsLane.onPosterSelected.invoke(channel);
      assertTrue(search.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
      assertEquals("ch-02", shadowOf(search).getResultIntent().getStringExtra("search_stationServiceId"));
   }

   @Test
   public void oneCharacterAsksForMoreBlankQueryClearsAndOfflineShowsTheError() {
      SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
      SearchLanesAdapter lanes = (SearchLanesAdapter) search.binding.searchResultsList.getAdapter();
      search.binding.searchInput.setText("t");
      settle(() -> search.binding.viewModel.getErrorMessage().get() != null);
      assertEquals("Type at least 2 characters", search.binding.viewModel.getErrorMessage().get());
      assertTrue(search.binding.viewModel.getEmptyState().get());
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
      assertTrue(search.canMoveLeft()); // from the input to the microphone
      assertTrue(search.canMenu());
      ShadowSpeechRecognizer listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
      assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getLastRecognizerIntent().getAction());
      Bundle said = new Bundle();
      said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("harbour")));
      listening.triggerOnResults(said);
      settle(() -> titles(lanes.searchResultsLane).equals("Harbour Lights|"));
      assertEquals("harbour", search.binding.searchInput.getText().toString());
      assertEquals("Harbour Lights|", titles(lanes.searchResultsLane));
   }
}
