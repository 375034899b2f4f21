package app.jobs.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.bookmark.Bookmark;
import app.bookmarks.BookmarksRepository;
import app.bookmarks.FallbackBookmarksRepository;
import app.epg.channels.actions.LogoLoader;
import app.host.Remote;
import app.jobs.home.HomeShellTest;
import app.ui.collection.edit.BaseEditCollectionActivity;
import app.ui.dialog.ConfirmDialogFragment;
import app.watchlist2.WatchlistApi;

import com.ralrevex.horizongo.core.activity.edit.bookmarks.EditBookmarksActivity;
import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import com.ralrevex.horizongo.core.webservice.BookmarksService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * By keys, on the edit screens of continue watching and the watchlist, removing one entry and
 * "delete all" remove them on the server and from the list, then close the screen. The account's entries are put back afterwards for other tests.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditWatchlistTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      new HomeShellTest().signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   static String texts(View view) {
      StringBuilder out = new StringBuilder();
      if (view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
      return out.toString();
   }

   /** Runs a call off the main thread, as the app's requests are answered, while the main looper turns. */
   static void background(Callable<?> call) {
      Thread worker = new Thread(() -> {
         try {
            call.call();
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      });
      worker.start();
      settle(() -> !worker.isAlive());
   }

   static BaseEditCollectionActivity open(Intent intent) throws ClassNotFoundException {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      BaseEditCollectionActivity edit = (BaseEditCollectionActivity) Robolectric.buildActivity(type, intent).setup().get();
      settle(() -> edit.getViewModel().itemsState().get() != null && !edit.getViewModel().refreshState().get());
      return edit;
   }

   /** Deletes all by keys: up to the title row, select, then select again on the confirm dialog; returns what it listed before (once it shows those titles). */
   static String deleteAll(Intent intent, String... titles) throws ClassNotFoundException {
      BaseEditCollectionActivity edit = open(intent);
      View root = edit.getWindow().getDecorView();
      settle(() -> java.util.Arrays.stream(titles).allMatch(texts(root)::contains));
      String listed = texts(root);
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The dialog takes the key once its window shows with a focused option.
      settle(() -> !edit.getSupportFragmentManager().getFragments().isEmpty()
            && edit.getSupportFragmentManager().getFragments().get(0) instanceof ConfirmDialogFragment confirm
            && confirm.getDialog() != null && confirm.getDialog().getCurrentFocus() != null);
      assertTrue(edit.getSupportFragmentManager().getFragments().get(0) instanceof ConfirmDialogFragment);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(edit::isFinishing);
      assertTrue("closes", edit.isFinishing());
      assertEquals(0, edit.getViewModel().itemsState().get().size());
      return listed;
   }

   /** Removes the first entry by keys: select marks it, down to Delete, select; the screen closes, the server no longer lists it. */
   static void removeFirst(Intent intent, String first, String kept) throws ClassNotFoundException {
      BaseEditCollectionActivity edit = open(intent);
      View root = edit.getWindow().getDecorView();
      settle(() -> texts(root).contains(first) && texts(root).contains(kept) && edit.getAdapter().getSelectedIndex() == 0);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> edit.getViewModel().countState().get() == 1);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(edit::isFinishing);
      assertTrue("closes", edit.isFinishing());
      BaseEditCollectionActivity again = open(intent);
      settle(() -> texts(again.getWindow().getDecorView()).contains(kept));
      String left = texts(again.getWindow().getDecorView());
      assertTrue(left, left.contains(kept) && !left.contains(first));
   }

   @Test
   public void editWatchlistListsAToZAndDeletesAll() throws Exception {
      Intent intent = EditWatchlistActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), true);
      WatchlistApi api = BaseApplication.Companion.getAppComponentFrom(RuntimeEnvironment.getApplication()).getWatchlistApi();
      try {
         // A-Z: Echo Valley comes first and is the one removed.
         removeFirst(intent, "Echo Valley|", "Paper Moon Street|");
         background(() -> api.addToWatchlist("mv-echo", 2, "Echo Valley", "Asset", null, null).get(20000));
         // The server lists the newest first (Echo Valley, added again); asked for A-Z, the screen turns that round.
         String listed = deleteAll(intent, "Echo Valley|", "Paper Moon Street|");
         assertTrue(listed, listed.indexOf("Echo Valley|") >= 0 && listed.indexOf("Echo Valley|") < listed.indexOf("Paper Moon Street|"));
         assertEquals(0, open(intent).getViewModel().itemsState().get().size());
      } finally {
         background(() -> api.addToWatchlist("mv-echo", 2, "Echo Valley", "Asset", null, null).get(20000));
         background(() -> api.addToWatchlist("mv-paper", 2, "Paper Moon Street", "Asset", null, null).get(20000));
         background(() -> api.addToWatchlist("pr-g5", 1, "Talk Late", "Replay", "pr-g5", null).get(20000));
      }
   }

   @Test
   public void editContinueWatchingDeletesAll() throws Exception {
      Intent intent = EditBookmarksActivity.companion.createIntent(RuntimeEnvironment.getApplication(), 30);
      try {
         // Newest first: Frostbite is the one removed.
         removeFirst(intent, "Frostbite|", "Starlight|");
         String listed = deleteAll(intent, "Starlight|");
         assertTrue(listed, listed.contains("Starlight|"));
         assertEquals(0, open(intent).getViewModel().itemsState().get().size());
      } finally {
         LogoLoader loader = (LogoLoader) open(intent).getViewModel();
         BookmarksService service = BookmarksRepository.getBookmarksService(
               FallbackBookmarksRepository.getRemoteBookmarks((FallbackBookmarksRepository) loader.getStore()));
         for (String[] seeded : new String[][] {{"pr-f4-m", "40"}, {"mv-frost-m", "30"}}) {
            background(() -> service.updateBookmark(new Bookmark(System.currentTimeMillis(), null, Long.parseLong(seeded[1]) * 60000,
                  "paused", null, null, null, false, null, null, seeded[0], null, null, null, null)).execute());
         }
      }
   }
}
