package app.jobs.watchlist;

import static app.host.Jobs.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.R;
import app.channels.list.ChannelStreamItem;
import app.continuewatching.WatchlistFragment;
import app.host.Remote;
import app.jobs.vod.Session;
import app.media.detail.DetailMedia;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.saved.UnAvailableWatchlistOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The watchlist tab by keys: down from the tabs into the grid, its entries (two no longer available), the sort switches and Edit. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchlistTabTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   private static String titles(WatchlistFragment watchlist) {
      StringBuilder out = new StringBuilder();
      // The order shown: the adapter's posters.
      for (ChannelStreamItem item : watchlist.adapter.posters) {
         out.append(item.getTitle()).append('|');
      }
      return out.toString();
   }

   private static com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView switches(WatchlistFragment watchlist) {
      return watchlist.adapter.headerHolder.getBinding().switchButtons;
   }

   private static void press(int... keys) {
      for (int key : keys) {
         Remote.press(key);
      }
   }

   @Test
   public void entriesOpenAndTheSwitchesSortAndEdit() {
      MainActivity home = Session.openTab("ondemand", "od-watchlist", 3);
      WatchlistFragment watchlist = Session.find(home, WatchlistFragment.class);
      settle(() -> titles(watchlist).equals("Talk Late|Paper Moon Street|Echo Valley|") && watchlist.adapter.getItemCount() == 4);
      assertEquals("Talk Late|Paper Moon Street|Echo Valley|", titles(watchlist));
      // Down from the tabs onto the newest entry, a replay past its end: select asks whether it goes.
      press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
      Intent replay = shadowOf(home).getNextStartedActivity();
      assertEquals(UnAvailableWatchlistOptionActivity.class.getName(), replay.getComponent().getClassName());
      assertEquals(R.string.watchlist_expired_label, replay.getIntExtra("extra_subtitle", 0));
      // Right to the film past its availability, select: asked the same.
      press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
      Intent film = shadowOf(home).getNextStartedActivity();
      assertEquals(UnAvailableWatchlistOptionActivity.class.getName(), film.getComponent().getClassName());
      assertEquals("mv-paper", film.getStringExtra("extra_media_group_id"));
      assertEquals(R.string.watchlist_expired_label, film.getIntExtra("extra_subtitle", 0));
      // Right to the next, select: its page.
      press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
      Intent detail = shadowOf(home).getNextStartedActivity();
      assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
      assertEquals("mv-echo", ((DetailMedia) detail.getParcelableExtra("media")).getId());
      // Up to the switches (once the header row has drawn its highlight), right to A-Z, select.
      press(KeyEvent.KEYCODE_DPAD_UP);
      settle(() -> switches(watchlist).hasSwitchFocus());
      press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> titles(watchlist).equals("Echo Valley|Paper Moon Street|Talk Late|"));
      assertEquals("Echo Valley|Paper Moon Street|Talk Late|", titles(watchlist));
      // Up again, right past the switches to Edit, select: the edit screen keeps the order.
      settle(() -> !switches(watchlist).hasSwitchFocus());
      press(KeyEvent.KEYCODE_DPAD_UP);
      settle(() -> switches(watchlist).hasSwitchFocus());
      press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
      Intent edit = shadowOf(home).getNextStartedActivity();
      assertEquals(EditWatchlistActivity.class.getName(), edit.getComponent().getClassName());
      assertTrue(edit.getBooleanExtra("sortAlphabetically", false));
      // Left back to the switches, left to Last added, select: newest first again.
      press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> titles(watchlist).equals("Talk Late|Paper Moon Street|Echo Valley|"));
      assertEquals("Talk Late|Paper Moon Street|Echo Valley|", titles(watchlist));
   }
}
