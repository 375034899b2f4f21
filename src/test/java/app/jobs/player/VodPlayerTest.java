package app.jobs.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.os.ConditionVariable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.bookmark.Bookmark;
import app.bookmark.DeleteBookmarkRequest;
import app.bookmarks.BookmarkSource;
import app.bookmarks.BookmarksRepository;
import app.bookmarks.FallbackBookmarksRepository;
import app.drm.PlayerSurfaceView;
import app.playback.thumbs.ThumbsPlaybackCache;
import app.host.Remote;
import app.media.session.MediaSessionManager;
import app.rating2.livedata.DistinctLiveData;

import com.google.android.exoplayer2.Player;
import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;
import com.ralrevex.horizongo.core.webservice.BookmarksService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The on-demand player plays a media item's stream, thumbnails while seeking, the media session. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodPlayerTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   /**
    * Runs before every test, so each test starts from a signed-in app.
    */
   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   /**
    * Tests call this before each assertion on asynchronously loaded state, then assert the same
    * condition again, so the failure is reported by the assertion itself.
    */
   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   /**
    * Finds the player fragment by its container id; this returns null while none is attached, and
    * the cast fails if another fragment type sits there.
    */
   static VodPlayerFragment player(VodActivity activity) {
      return (VodPlayerFragment) activity.getSupportFragmentManager().findFragmentById(app.R.id.fragment_player);
   }

   /**
    * Returns null until the surface view, its player and a current item all exist, so settle
    * conditions can poll this right after setup without a NullPointerException.
    */
   static String playing(VodActivity activity) {
      PlayerSurfaceView view = player(activity).getVideoPlayer();
      return view == null || view.player == null || view.player.getCurrentMediaItem() == null ? null
            : String.valueOf(view.player.getCurrentMediaItem().localConfiguration.uri);
   }

   @Test
   public void mediaItemPlaysItsStream() {
      // setup() takes the activity through create, start and resume before the first wait.
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      // A current item shows up before the stream has prepared, so the wait also requires
      // STATE_READY.
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      assertEquals("http://127.0.0.1:8089/streams/vod/mv-harbour-m/manifest.mpd", playing(activity));
      assertEquals(Player.STATE_READY, player(activity).getVideoPlayer().player.getPlaybackState());
      // The breadcrumb's label has to appear upper-cased among the visible texts.
      assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(app.R.string.breadcrumb_label_movies_and_series).toUpperCase()));
      // The controls show the title, which the item sets once it has loaded.
      settle(() -> texts(activity.getWindow().getDecorView()).contains("Harbour Lights|"));
      // The first argument is the whole visible text, so a failure shows what was on screen.
      assertTrue(texts(activity.getWindow().getDecorView()), texts(activity.getWindow().getDecorView()).contains("Harbour Lights|"));
   }

   @Test
   public void watchNowOnATitlesPagePlaysItAndBackShowsThePageAgain() {
      // The controller is kept so the page can be paused, stopped and later restarted around the
      // player.
      ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "mv-robots")).setup();
      View root = page.get().getWindow().getDecorView();
      DetailActionButtonView buttons = page.get().binding.mItemHolder.actionButtonView;
      // Waits for both the title and a focused action button, because the next line reads the
      // child at focusedIndex.
      settle(() -> texts(root).contains("Robot Friends: The Movie|") && buttons.focusedIndex >= 0);
      assertEquals("Watch now|", texts(buttons.getChildAt(buttons.focusedIndex)));
      // What signing in started comes first.
      while (shadowOf(page.get()).getNextStartedActivity() != null) {
      }
      // OK on the focused "Watch now" button; Robolectric only records the intent, so the player
      // is built from it below.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      Intent watch = shadowOf(page.get()).getNextStartedActivity();
      // The page is paused and stopped, as it would be when the player covers it.
      page.pause().stop();
      ActivityController<VodActivity> started = Robolectric.buildActivity(VodActivity.class, watch).setup();
      VodActivity activity = started.get();
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      assertEquals("http://127.0.0.1:8089/streams/vod/mv-robots-m/manifest.mpd", playing(activity));
      assertEquals(32, ((byte[]) app.host.Jobs.keyRequest(player(activity), player(activity).params.getContentLocator())).length);
      // Back hides the controls when they show, Back leaves; the player's ticks go with its view.
      for (int i = 0; i < 3 && !activity.isFinishing(); i++) {
         Remote.press("BACK");
      }
      assertTrue(activity.isFinishing());
      // The fragment is captured before destroy, because takeBookmark still needs its progress
      // reporter after the activity is gone.
      VodPlayerFragment fragment = player(activity);
      started.pause().stop().destroy();
      // Returning to the page, then advancing the paused looper by two seconds so the page's
      // delayed work runs before the title is checked.
      page.restart().resume();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      settle(() -> texts(root).contains("Robot Friends: The Movie|"));
      assertTrue(texts(root), texts(root).contains("Robot Friends: The Movie|"));
      // The bookmark is stored under the stream's item id, which differs from the group id that
      // opened the page.
      assertNotNull(takeBookmark(fragment, "mv-robots-m"));
   }

   @Test
   public void pauseThenBackLeavesThePlayer() {
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      // The player is held directly so its state can be polled after key presses change the UI.
      Player exo = player(activity).getVideoPlayer().player;
      // OK pauses and shows the controls; Back hides them; paused and idle for 20 s, the paused card shows what is
      // paused; Back hides it, and Back again leaves the player.
      Remote.press("DPAD_CENTER");
      // playWhenReady turning false is how the pause shows on the ExoPlayer.
      settle(() -> !exo.getPlayWhenReady());
      assertTrue(!exo.getPlayWhenReady());
      Remote.press("BACK");
      // Advances 21 seconds, one past the 20-second idle time after which the paused card appears.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
      // A non-null binding means the paused card has been inflated.
      assertNotNull(player(activity).getPlayerUi().getPausedIdleDecoration().binding);
      Remote.press("BACK");
      Remote.press("BACK");
      settle(activity::isFinishing);
      assertTrue(activity.isFinishing());
      // The result is not used; the call waits for the bookmark and then deletes it on the server.
      takeBookmark(player(activity), "mv-harbour-m");
   }

   /** The stand-in's bookmark of contentId, read and then dropped through the app's own bookmarks service. */
   static Bookmark takeBookmark(VodPlayerFragment player, String contentId) {
      // The player sends it as it lets go of the stream; the cache's gate opens when that is done.
      ConditionVariable cleared = player.progressReporter.getReady();
      // block(1) waits at most a millisecond and returns whether the gate is open, so settle can
      // keep polling without stalling.
      settle(() -> cleared.block(1));
      // The progress reporter's thumbs store is cast to the fallback repository, whose remote part
      // provides the Retrofit service; a different store type fails the cast.
      BookmarkSource source = (BookmarkSource) ThumbsPlaybackCache.getThumbsStore(player.progressReporter).get();
      BookmarksService service = BookmarksRepository.getBookmarksService(FallbackBookmarksRepository.getRemoteBookmarks((FallbackBookmarksRepository) source));
      AtomicReference<Bookmark> found = new AtomicReference<>();
      // The synchronous calls run on their own thread while the test thread polls with settle; the
      // read comes before the delete, so the bookmark returned is the one the player sent.
      Thread worker = new Thread(() -> {
         try {
            found.set(service.getBookmark(contentId).execute().body());
            service.deleteBookmarks(new DeleteBookmarkRequest(Collections.singletonList(contentId), null, null, null)).execute();
         } catch (java.io.IOException e) {
            // This is thrown on the worker thread, not the test thread; found then stays null.
            throw new IllegalStateException(e);
         }
      });
      worker.start();
      settle(() -> !worker.isAlive());
      // Null when the server had no bookmark for contentId.
      return found.get();
   }

   @Test
   public void leavingByBackSendsTheResumePoint() {
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      Player exo = player(activity).getVideoPlayer().player;
      // Down onto the progress bar; right seeks 10 s on, twice; Back hides the controls, Back again leaves the player.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      // Two 10-second seeks put the position at 20,000 ms or more.
      settle(() -> exo.getCurrentPosition() >= 20_000);
      assertTrue(exo.getCurrentPosition() >= 20_000);
      Remote.press("BACK");
      Remote.press("BACK");
      settle(activity::isFinishing);
      // The resume point goes with the stream the player lets go of; the stand-in keeps it.
      Bookmark bookmark = takeBookmark(player(activity), "mv-harbour-m");
      assertNotNull(bookmark);
      // The offset uses the same milliseconds as the player position, so the two seeks give at
      // least 20,000.
      assertTrue(String.valueOf(bookmark.getOffset()), bookmark.getOffset() >= 20_000);
   }

   @Test
   public void seekingShowsThumbnailsAndTheMediaSessionFollowsWhatPlays() {
      ActivityController<VodActivity> started = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, 0L, false, false)).setup();
      VodActivity activity = started.get();
      settle(() -> playing(activity) != null && player(activity).getVideoPlayer().player.getPlaybackState() == Player.STATE_READY);
      // The MediaSessionManager is read reflectively from the fragment's "overlay" field.
      MediaSessionManager session = ReflectionHelpers.getField(player(activity), "overlay");
      assertTrue(session.session.isActive());
      // The session's own record (the host's media controller is not there under Robolectric).
      Object record = ReflectionHelpers.getField(session.session, "mImpl");
      // The title arrives in the metadata only after the item has loaded, hence the wait.
      settle(() -> "Harbour Lights".equals(ReflectionHelpers.<MediaMetadataCompat>getField(record, "mMetadata").getString(MediaMetadataCompat.METADATA_KEY_TITLE)));
      assertEquals("Harbour Lights", ReflectionHelpers.<MediaMetadataCompat>getField(record, "mMetadata").getString(MediaMetadataCompat.METADATA_KEY_TITLE));
      // 104 minutes × 60,000 ms = 6,240,000 ms.
      assertEquals(104 * 60000L, ReflectionHelpers.<MediaMetadataCompat>getField(record, "mMetadata").getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
      assertEquals(PlaybackStateCompat.STATE_PLAYING, ReflectionHelpers.<PlaybackStateCompat>getField(record, "mPlaybackState").getState());
      // It offers the actions the item's permissions allow: play/pause and seeking.
      long wanted = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SEEK_TO;
      // Masking with wanted ignores any other actions the session offers, so only these two bits
      // must be set.
      settle(() -> (ReflectionHelpers.<PlaybackStateCompat>getField(record, "mPlaybackState").getActions() & wanted) == wanted);
      assertEquals(wanted, ReflectionHelpers.<PlaybackStateCompat>getField(record, "mPlaybackState").getActions() & wanted);
      // Down onto the progress bar shows the scrubber with the stand-in's picture for the position; right seeks 10 s on.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      // The holder carries the URL of the scrub thumbnail for the current position.
      DistinctLiveData<String> thumb = player(activity).subtitleController.getUrlHolder();
      settle(() -> thumb.get() != null);
      // Index 0 is the thumbnail for the start; the #xywh fragment gives the 32×18 tile at the
      // image origin.
      assertEquals("http://127.0.0.1:8089/scrub/images/thumb-mv-harbour-m-0.png#xywh=0,0,32,18", thumb.get());
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      // One 10-second seek moves the thumbnail index from 0 to 1.
      settle(() -> String.valueOf(thumb.get()).contains("-1.png"));
      assertEquals("http://127.0.0.1:8089/scrub/images/thumb-mv-harbour-m-1.png#xywh=0,0,32,18", thumb.get());
      ImageView scrubber = player(activity).getPlayerUi().getControlsDecoration().binding.scrubber;
      settle(() -> scrubber.getDrawable() != null);
      assertNotNull(scrubber.getDrawable());
      // Leaving the player releases the session.
      VodPlayerFragment fragment = player(activity);
      started.pause().stop().destroy();
      // Destroying the activity must mark the session's own record as destroyed.
      assertTrue(ReflectionHelpers.<Boolean>getField(record, "mDestroyed"));
      // Removes the bookmark this playback left on the server.
      takeBookmark(fragment, "mv-harbour-m");
   }
}
