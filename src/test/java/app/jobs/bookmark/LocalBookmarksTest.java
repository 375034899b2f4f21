/*
 * Tests the bookmark DAO of the app's component: each test first runs StartupProviders.install so
 * the component binds to this test's application, stores bookmarks with replaceBookmarks on a
 * worker thread, then reads them back through the queryBookmarks live data. With the main looper
 * paused, nothing posted to it runs until the test idles it, so reading must drive the looper
 * itself.
 */
package app.jobs.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.base2.BaseApplication;
import app.bookmark.Bookmark;
import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkInfo;
import app.host.StartupProviders;

/** Bookmark positions kept in the user-data Room database. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalBookmarksTest {

   /**
    * Only the listing id, media item id, offset, seconds and watched flag vary between tests;
    * every other field is fixed.
    */
   private static Bookmark bookmark(String listingId, String mediaItemId, Long offset, Double seconds, Boolean watched) {
      return new Bookmark(1L, listingId, offset, "paused", null, null, null, false, watched, "partial", mediaItemId, null, null,
            seconds, null);
   }

   /** Reads the query's live data as an observer of the screen would. */
   private static List<BookmarkInfo> read(BookmarkDao dao, String first, String second) {
      LiveData<List<BookmarkInfo>> live = dao.queryBookmarks(first, second);
      List<BookmarkInfo>[] seen = new List[1];
      live.observeForever(value -> seen[0] = value);
      // Waits up to five seconds of wall-clock time, idling the main looper in 20 ms steps until
      // the observer sees a value; the result is null if none arrives in time.
      long end = System.currentTimeMillis() + 5000;
      while (seen[0] == null && System.currentTimeMillis() < end) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      }
      return seen[0];
   }

   /** Stores on a worker thread, as the bookmark responses arrive. */
   private static void replace(BookmarkDao dao, Bookmark... bookmarks) throws InterruptedException {
      Thread worker = new Thread(() -> dao.replaceBookmarks(Arrays.asList(bookmarks)));
      // Joining makes sure the whole replacement is stored before any read begins.
      worker.start();
      worker.join();
   }

   private static BookmarkDao dao() {
      // Must run before the component is fetched.
      StartupProviders.install();
      return BaseApplication.Companion.getAppComponentFrom(RuntimeEnvironment.getApplication()).getBookmarkDao();
   }

   @Test
   public void positionsAreStoredAndReadBack() throws Exception {
      BookmarkDao dao = dao();
      replace(dao, bookmark("l1", null, 30_000L, 120.0, true), bookmark("l2", null, 60_000L, 240.0, false));
      List<BookmarkInfo> infos = read(dao, "l1", "l2");
      assertEquals(2, infos.size());
      // The query gives no row order, so the row for l1 is picked by its id.
      BookmarkInfo first = infos.get(0).id.equals("l1") ? infos.get(0) : infos.get(1);
      // The 120.0 seconds become 120_000 ms, and the 30_000 ms offset of that is 30_000 / 120_000
      // = 0.25.
      assertEquals(new BookmarkInfo("l1", 30_000L, 120_000L, "paused", false, true, "partial", 0.25f, ""), first);
   }

   @Test
   public void replaceDropsOldRowsAndBookmarksWithoutPositionAndFallsBackToTheMediaItem() throws Exception {
      BookmarkDao dao = dao();
      replace(dao, bookmark("l1", null, 30_000L, 120.0, true));
      // The second replacement removes l1, and it also stores l2 without an offset and l3 without
      // seconds.
      replace(dao, bookmark(null, "m1", 10_000L, 40.0, null), bookmark("l2", null, null, 240.0, false),
            bookmark("l3", null, 5_000L, null, false));
      List<BookmarkInfo> infos = read(dao, "l1", "m1");
      assertEquals(1, infos.size());
      // A bookmark with no listing id is found by its media item id.
      assertEquals("m1", infos.get(0).id);
      assertNull(infos.get(0).watched);
      assertTrue(read(dao, "l2", "l3").isEmpty());
   }
}
