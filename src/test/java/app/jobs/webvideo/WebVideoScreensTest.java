package app.jobs.webvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseApplication;
import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;
import app.frequency.page.VideoOptionsDialog;
import app.ui.binding.BorderedImageBinding;
import app.ui.binding.ZoomingItemBinding;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The web-video channel grid, a channel's page and the video player, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebVideoScreensTest {

   private Application context;

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      context = RuntimeEnvironment.getApplication();
      app.host.Jobs.signIn();
      while (shadowOf(context).getNextStartedActivity() != null) {
         // the screens the login opens are not under test here
      }
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   @Test
   public void channelGridShowsACategoryAndOpensAChannelOrTheErrorScreen() {
      FrequencyChannelGridActivity grid = Robolectric.buildActivity(FrequencyChannelGridActivity.class,
            new Intent(context, FrequencyChannelGridActivity.class).putExtra("extra_category_id", "wc-music")).setup().get();
      RecyclerView channels = grid.descriptionBinding.actions.recyclerView;
      settle(() -> channels.getChildCount() > 0);
      assertEquals("|Music|Popular|Street Tunes|", texts(grid.getBinding().getRoot()) + texts(channels));
      // The category menu: all categories, then the service's categories.
      assertEquals("All categories", grid.getGenres().get(0).getTitle());
      assertEquals(5, grid.getGenres().size());
      // The grid has the key focus after loading: OK opens the highlighted channel.
      settle(() -> grid.focusState == 3);
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent detail = shadowOf(grid).getNextStartedActivity();
      assertEquals(FrequencyChannelDetailActivity.class.getName(), detail.getComponent().getClassName());
      assertEquals("Street Tunes", ((FrequencyChannel) detail.getParcelableExtra("frequencyChannel")).getTitle().getText());

      Activity unknown = Robolectric.buildActivity(FrequencyChannelGridActivity.class,
            new Intent(context, FrequencyChannelGridActivity.class).putExtra("extra_category_id", "wc-none")).setup().get();
      Intent[] error = new Intent[1];
      settle(() -> (error[0] = shadowOf(unknown).getNextStartedActivity()) != null);
      assertEquals(GenericErrorActivity.class.getName(), error[0].getComponent().getClassName());
   }

   /** The promotional and special lanes of the Web videos page: their tiles show their channels, the highlight moves along each and OK opens the channel. */
   @Test
   public void promotionalAndSpecialLanesShowTheirChannelsAndOpenThem() {
      MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.launcher.createIntent(context, null)).setup().get();
      View root = home.getWindow().getDecorView();
      settle(() -> texts(root).contains("Live and popular|"));
      // The menu, down to Web videos, OK; down past Popular channels, Latest videos and Categories to Featured channels.
      keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> texts(root).contains("|Popular channels|"));
      keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
      settle(() -> tiles(root, BorderedImageBinding.class).equals("[Street Tunes]*|Kitchen Lab*|"));
      assertEquals("[Street Tunes]*|Kitchen Lab*|", tiles(root, BorderedImageBinding.class));
      keys(KeyEvent.KEYCODE_DPAD_RIGHT);
      assertEquals("Street Tunes*|[Kitchen Lab]*|", tiles(root, BorderedImageBinding.class));
      keys(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent page = shadowOf(home).getNextStartedActivity();
      assertEquals(FrequencyChannelDetailActivity.class.getName(), page.getComponent().getClassName());
      assertEquals("Kitchen Lab", ((FrequencyChannel) page.getParcelableExtra("frequencyChannel")).getTitle().getText());
      // Down to the specials (every channel by name), RIGHT: OK plays the highlighted channel's videos.
      keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
      settle(() -> tiles(root, ZoomingItemBinding.class).startsWith("Kitchen Lab*|[Pocket Science]*|"));
      assertTrue(tiles(root, ZoomingItemBinding.class), tiles(root, ZoomingItemBinding.class).startsWith("Kitchen Lab*|[Pocket Science]*|"));
      keys(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent played = shadowOf(home).getNextStartedActivity();
      assertEquals(FrequencyVideoActivity.class.getName(), played.getComponent().getClassName());
      assertEquals("Pocket Science", ((FrequencyChannel) played.getParcelableExtra("frequencyChannel")).getTitle().getText());
   }

   /** Keys as the remote sends them, each followed by a second for what they ask of the server. */
   static void keys(int... codes) {
      for (int code : codes) {
         app.host.Remote.press(code);
         app.host.Jobs.settle(() -> false, 1000);
      }
   }

   /** The channels of the tiles bound by the given binding under the view, the highlighted one in brackets, "*" where its picture is in. */
   static String tiles(View view, Class<?> type) {
      StringBuilder out = new StringBuilder();
      Object tile = DataBindingUtil.getBinding(view);
      if (type.isInstance(tile)) {
         boolean promo = tile instanceof BorderedImageBinding;
         FrequencyChannel channel = promo ? ((BorderedImageBinding) tile).model : ((ZoomingItemBinding) tile).item;
         boolean highlighted = promo ? ((BorderedImageBinding) tile).isLoading : ((ZoomingItemBinding) tile).selected;
         ImageView picture = promo ? ((BorderedImageBinding) tile).channelImage : ((ZoomingItemBinding) tile).mboundView2;
         String title = channel == null ? "none" : channel.getTitle().getText();
         out.append(highlighted ? "[" + title + "]" : title).append(picture.getDrawable() == null ? "|" : "*|");
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         out.append(tiles(((ViewGroup) view).getChildAt(i), type));
      }
      return out.toString();
   }

   /** The index-th video of the wch-tunes channel's feed. */
   FrequencyVideo tunesVideo(int index) throws Exception {
      app.channel.ChannelRepository repository = BaseApplication.Companion.getAppComponentFrom(context).getRepository();
      return off(() -> repository.getChannelVideos(FrequencyChannel.imageUrls.getChannelImageUrl(480), "wch-tunes")
            .get(30000L)).getVideos().get(index);
   }

   /** The player opened on a video of the wch-tunes feed, once its web player is made. */
   FrequencyVideoActivity openPlayer(FrequencyVideo video) {
      FrequencyVideoActivity player = Robolectric.buildActivity(FrequencyVideoActivity.class,
            FrequencyVideoActivity.createIntent(context, video, "/channels/wch-tunes/videos", true)).setup().get();
      settle(() -> player.binding.playerView.innerPlayer != null);
      return player;
   }

   /** Runs a blocking call off the main thread while the main looper keeps running, as on a device. */
   static <T> T off(java.util.concurrent.Callable<T> call) throws Exception {
      java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
      new Thread(task).start();
      while (!task.isDone()) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
         Thread.sleep(5);
      }
      return task.get();
   }

   @Test
   public void channelPageShowsVideosAndFavourites() throws Exception {
      app.channel.ChannelRepository repository = BaseApplication.Companion.getAppComponentFrom(context).getRepository();
      FrequencyChannel channel = off(() -> repository.getCategoryChannels(FrequencyChannel.imageUrls.getChannelImageUrl(480), "wc-music")
            .get(30000L)).getChannels().get(0);
      FrequencyChannelDetailActivity page = Robolectric.buildActivity(FrequencyChannelDetailActivity.class,
            FrequencyChannelDetailActivity.companion.createIntent(context, channel)).setup().get();
      RecyclerView list = page.binding.recycler;
      // Loaded: the videos, and both the favourites and the channel's facts (after two answers canRetry is down).
      settle(() -> list.getChildCount() == 5 && !page.presenter.getCanRetry().get());
      if (page.presenter.isFavorite().get()) {
         app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER); // the household's favourites live on the shared server
         settle(() -> !page.presenter.isFavorite().get());
      }
      assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0))
            .startsWith("Street Tunes|Music||Add to favourites|Buskers from twenty cities, recorded live.|"));
      assertEquals("04:03|Amsterdam canal session|Street Tunes · ", texts(list.getChildAt(1)).substring(0, 45));
      assertEquals(5, list.getAdapter().getItemCount());
      // OK on the header adds the channel to the favourites, OK again removes it (each once the service agrees).
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(page.presenter.isFavorite()::get);
      assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("Remove from favourites"));
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> !page.presenter.isFavorite().get());
      assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("Add to favourites"));
      // DOWN to the first video, RIGHT to the second: OK plays it from the channel's feed.
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent video = shadowOf(page).getNextStartedActivity();
      assertEquals(FrequencyVideoActivity.class.getName(), video.getComponent().getClassName());
      assertEquals("Berlin subway choir", ((FrequencyVideo) video.getParcelableExtra("frequencyVideo")).getTitle().getText());
      assertEquals("/channels/wch-tunes/videos", video.getStringExtra("feedId"));
   }

   @Test
   public void playerPlaysTheChosenVideoThenTheRestOfItsFeed() throws Exception {
      app.channel.ChannelRepository repository = BaseApplication.Companion.getAppComponentFrom(context).getRepository();
      FrequencyVideo second = tunesVideo(1);
      FrequencyVideoActivity player = openPlayer(second);
      // The player page in the web view talks to the app through its script interface, as the web player does.
      android.webkit.WebView web = player.binding.playerView.innerPlayer.webView;
      Object page = shadowOf(web).getJavascriptInterface("JavaInterface");
      java.lang.reflect.Method ready = page.getClass().getMethod("ready", String.class, String.class);
      java.lang.reflect.Method state = page.getClass().getMethod("stateChange", String.class, String.class);
      ready.invoke(page, "", "");
      settle(() -> player.video != null && player.searchPresenter.getVideos().size() == 4);
      assertEquals("Berlin subway choir", player.video.getTitle().getText());
      // OK shows the overlay with the video's title; BACK hides it and the screen stays.
      app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> texts(player.binding.getRoot()).contains("|Berlin subway choir|"));
      assertTrue(texts(player.binding.getRoot()), texts(player.binding.getRoot()).contains("|Berlin subway choir|"));
      app.host.Remote.press(KeyEvent.KEYCODE_BACK);
      settle(() -> player.overlay.state == 0);
      assertEquals(0, player.overlay.state);
      assertTrue(!player.isFinishing());
      // MENU opens the video's options (FrequencyPresenter.onStop): OK saves the video on the server, OK again takes it off.
      app.host.Remote.press(KeyEvent.KEYCODE_MENU);
      VideoOptionsDialog[] options = new VideoOptionsDialog[1];
      settle(() -> (options[0] = (VideoOptionsDialog) player.getSupportFragmentManager().findFragmentByTag("frequency options")) != null
            && options[0].isResumed() && !options[0].actionEnabled);
      boolean saved = options[0].isFavorite;
      for (boolean now : new boolean[] {!saved, saved}) {
         app.host.Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
         String shown = now ? "|Remove from favourites|Go to channel|" : "|Add to favourites|Go to channel|";
         settle(() -> !options[0].actionEnabled && texts(options[0].getView()).endsWith(shown));
         assertTrue(texts(options[0].getView()), texts(options[0].getView()).endsWith(shown));
         assertEquals(now, off(() -> repository.getFavoriteVideos().get(30000L)).stream().anyMatch(v -> v.getVideoId().equals(second.getVideoId())));
      }
      // BACK closes the options.
      app.host.Remote.press(KeyEvent.KEYCODE_BACK);
      settle(() -> !options[0].isAdded());
      assertTrue(!options[0].isAdded());
      // Each video that ends (state 0) gives way to the next of the feed; after the last the screen closes.
      for (String next : new String[] {"London market duo", "Night train blues"}) {
         state.invoke(page, "0", "");
         settle(() -> next.equals(player.video.getTitle().getText()));
         assertEquals(next, player.video.getTitle().getText());
      }
      state.invoke(page, "0", "");
      settle(player::isFinishing);
      assertTrue(player.isFinishing());
   }

   @Test
   public void menuBeforeThePageToldTheDurationRewindsToTheStart() throws Exception {
      FrequencyVideoActivity player = openPlayer(tunesVideo(0));
      android.webkit.WebView web = player.binding.playerView.innerPlayer.webView;
      Object page = shadowOf(web).getJavascriptInterface("JavaInterface");
      page.getClass().getMethod("ready", String.class, String.class).invoke(page, "", "");
      settle(() -> player.video != null);
      // MENU rewinds as it opens the options; the page has sent no duration yet, so the seek goes to the start.
      app.host.Remote.press(KeyEvent.KEYCODE_MENU);
      assertEquals("javascript:player.seekTo(0.0, true);", shadowOf(web).getLastLoadedUrl());
   }

   /** The player page navigates on before it has finished loading (a redirect): the page it lands on gets the web player. */
   @Test
   public void playerStartsOnThePageThatAnEarlyNavigationLeadsTo() throws Exception {
      FrequencyVideoActivity player = openPlayer(tunesVideo(0));
      android.webkit.WebView web = player.binding.playerView.innerPlayer.webView;
      android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
      String embed = "https://static.player.example/player/3.1.3/embed.html";
      String moved = "https://static.player.example/player/3.1.4/embed.html";
      android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {android.webkit.WebResourceRequest.class},
            (proxy, method, args) -> method.getName().equals("getUrl") ? android.net.Uri.parse(moved) : method.getReturnType() == boolean.class ? true : null);
      // The web view's calls as it loads: the page starts, goes on to another address, ends, and the new page loads.
      client.onPageStarted(web, embed, null);
      client.shouldOverrideUrlLoading(web, request);
      client.onPageFinished(web, embed);
      client.onPageStarted(web, moved, null);
      client.onPageFinished(web, moved);
      // The player is made on the page and its events bound to the app.
      settle(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:player.on('"));
      assertTrue(shadowOf(web).getLastLoadedUrl(), String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:player.on('"));
   }

   @Test
   public void playerFromAChannelSendsTheTrackingCallsOnceEach() throws Exception {
      app.channel.ChannelRepository repository = BaseApplication.Companion.getAppComponentFrom(context).getRepository();
      // The server records activity only while the household has opted in.
      app.frequency.model.FrequencyOptInSettings optIn = off(() -> repository.getOptInSettings().get(30000L));
      optIn.activityOptIn = true;
      off(() -> repository.setOptInSettings(optIn).get(30000L));
      FrequencyChannel channel = off(() -> repository.getCategoryChannels(FrequencyChannel.imageUrls.getChannelImageUrl(480), "wc-music")
            .get(30000L)).getChannels().get(0);
      FrequencyVideoActivity player = Robolectric.buildActivity(FrequencyVideoActivity.class, FrequencyVideoActivity.createIntent(
            context, channel, repository.channelVideosPath(channel.getChannelId()), true)).setup().get();
      settle(() -> player.binding.playerView.innerPlayer != null);
      Object page = shadowOf(player.binding.playerView.innerPlayer.webView).getJavascriptInterface("JavaInterface");
      java.lang.reflect.Method state = page.getClass().getMethod("stateChange", String.class, String.class);
      java.lang.reflect.Method progress = page.getClass().getMethod("progress", String.class, String.class);
      String url = "http://127.0.0.1:" + app.host.StandInServer.PORT + "/frequency/api/activities";
      int before = activities(url, player.frequencySession.getAccessToken(), 0).split("\\|", -1).length - 1; // earlier tests' records
      page.getClass().getMethod("ready", String.class, String.class).invoke(page, "", "");
      settle(() -> player.video != null);
      String first = player.video.getVideoId();
      // Started and watched for 10 s count once a video, whatever the player reports after.
      for (String[] event : new String[][] {{"state", "1"}, {"progress", "4"}, {"state", "2"}, {"state", "1"}, {"progress", "12"}, {"progress", "14"}}) {
         (event[0].equals("state") ? state : progress).invoke(page, event[1], "200");
      }
      state.invoke(page, "0", "");
      settle(() -> !first.equals(player.video.getVideoId()));
      // The calls go out side by side, so the server may record them in any order.
      java.util.List<String> calls = new java.util.ArrayList<>(java.util.Arrays.asList("channel/selected " + channel.getChannelId() + "|",
            "video/selected " + first + "|", "video/start " + first + "|", "video/watch10 " + first + "|", "video/complete " + first + "|",
            "video/selected " + player.video.getVideoId() + "|"));
      java.util.Collections.sort(calls);
      String expected = String.join("", calls);
      String[] recorded = new String[1];
      settle(() -> expected.equals(recorded[0] = activities(url, player.frequencySession.getAccessToken(), before)));
      optIn.activityOptIn = false; // back to the household's own choice for the other tests on this server
      off(() -> repository.setOptInSettings(optIn).get(30000L));
      assertEquals(expected, recorded[0]);
      // BACK with no overlay shown leaves the player.
      app.host.Remote.press(KeyEvent.KEYCODE_BACK);
      assertTrue(player.isFinishing());
   }

   /** The household's tracked activity as the stand-in server recorded it after the first skip: "kind id|" each, sorted. */
   static String activities(String url, String token, int skip) {
      try {
         java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
         get.setRequestProperty("X-Frequency-Auth", token);
         org.json.JSONArray list = new org.json.JSONArray(new String(get.getInputStream().readAllBytes(), "UTF-8"));
         java.util.List<String> all = new java.util.ArrayList<>();
         for (int i = skip; i < list.length(); i++) {
            all.add(list.getJSONObject(i).getString("kind") + " " + list.getJSONObject(i).getString("id") + "|");
         }
         java.util.Collections.sort(all);
         return String.join("", all);
      } catch (Exception e) {
         return e.toString();
      }
   }
}
