package app.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.catalog.view.SortableListModel;
import app.channels.list.ChannelStreamItem;
import app.continuewatching.ContinueWatchingFragment;
import app.continuewatching.WatchlistFragment;
import app.feed.screens.TabsFragment;
import app.media.detail.DetailMedia;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.saved.UnAvailableWatchlistOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * Tabs pages open from the menu and from a section link, switch tabs,
 * and show the profile's continue watching and watchlist from the stand-in server; the watchlist sorts, opens its
 * entries and its edit screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TabsTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      new HomeShellTest().signIn();
   }

   private static Fragment tab(MainActivity activity) {
      Fragment page = HomeShellTest.page(activity);
      return page instanceof TabsFragment
            ? page.getChildFragmentManager().findFragmentById(app.base2.ResourceIds.fragment_container) : null;
   }

   @Test
   public void tabsPagesOpenSwitchAndShowTheProfilesEntries() {
      MainActivity activity = HomeShellTest.home(null).get();
      View root = activity.getWindow().getDecorView();
      // Menu, three down to "Saved": its first tab lists what the profile has started, with the time left.
      HomeShellTest.key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      for (int i = 0; i < 3; i++) {
         HomeShellTest.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      }
      HomeShellTest.key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      HomeShellTest.settle(() -> HomeShellTest.texts(root).contains("62 min left|Frostbite|")
            && HomeShellTest.texts(root).contains("|Continue watching|Rented|")
            && HomeShellTest.page(activity) instanceof TabsFragment && tab(activity) instanceof ContinueWatchingFragment);
      assertEquals("saved", ((TabsFragment) HomeShellTest.page(activity)).getTitle());
      assertTrue(tab(activity) instanceof ContinueWatchingFragment);
      String shown = HomeShellTest.texts(root);
      assertTrue(shown, shown.contains("62 min left|Frostbite|") && shown.contains("|Continue watching|Rented|"));
      // The page's header stands the overscan padding in from the left, as its set flag asks of the header's binding.
      assertEquals(activity.getResources().getDimensionPixelSize(app.R.dimen.overscan_padding_horizontal),
            ((android.view.ViewGroup.MarginLayoutParams) ((TabsFragment) HomeShellTest.page(activity)).binding.breadcrumbBinding.label.getLayoutParams()).leftMargin);
      // BACK gives the tab row the focus, RIGHT moves to the next tab; DOWN returns to its content.
      TabsFragment saved = (TabsFragment) HomeShellTest.page(activity);
      HomeShellTest.key(activity, KeyEvent.KEYCODE_BACK);
      assertTrue(!saved.isContentFocused() && HomeShellTest.page(activity) == saved);
      HomeShellTest.key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
      HomeShellTest.settle(() -> tab(activity) != null && tab(activity).getClass().getSimpleName().equals("RentedFragment"));
      assertEquals("RentedFragment", tab(activity).getClass().getSimpleName());
      HomeShellTest.key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      assertTrue(saved.isContentFocused());

      // A section link to the on-demand page's watchlist tab: newest entry first.
      activity.onSelected("ondemand", "od-watchlist");
      HomeShellTest.settle(() -> HomeShellTest.page(activity) instanceof TabsFragment
            && ((TabsFragment) HomeShellTest.page(activity)).getCurrentTabIndex() == 3
            && tab(activity) instanceof WatchlistFragment && HomeShellTest.texts(root).contains("|Paper Moon Street|Echo Valley|"));
      assertEquals(3, ((TabsFragment) HomeShellTest.page(activity)).getCurrentTabIndex());
      assertTrue(tab(activity) instanceof WatchlistFragment);
      shown = HomeShellTest.texts(root);
      assertTrue(shown, shown.contains("|Paper Moon Street|Echo Valley|"));

      // A tab the page does not have changes nothing.
      Fragment before = HomeShellTest.page(activity);
      activity.onSelected("ondemand", "od-nowhere");
      HomeShellTest.settle(() -> false);
      assertSame(before, HomeShellTest.page(activity));
   }

   @Test
   public void watchlistSortsOpensEntriesAndEdits() {
      MainActivity activity = HomeShellTest.home(null).get();
      View root = activity.getWindow().getDecorView();
      activity.onSelected("ondemand", "od-watchlist");
      HomeShellTest.settle(() -> tab(activity) instanceof WatchlistFragment && HomeShellTest.texts(root).contains("Echo Valley|"));
      WatchlistFragment watchlist = (WatchlistFragment) tab(activity);
      HomeShellTest.settle(() -> titles(watchlist).equals("Talk Late|Paper Moon Street|Echo Valley|")
            && HomeShellTest.texts(root).contains("|Not available|Paper Moon Street|Echo Valley|"));
      // Newest first; an entry past its end is marked, an available one opens its detail page.
      assertEquals("Talk Late|Paper Moon Street|Echo Valley|", titles(watchlist));
      assertTrue(HomeShellTest.texts(root).contains("|Not available|Paper Moon Street|Echo Valley|"));
      watchlist.createDetailPage((ChannelStreamItem) SortableListModel.getItemsList(watchlist.viewModel).get(2));
      Intent detail = shadowOf(activity).getNextStartedActivity();
      assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
      assertEquals("mv-echo", ((DetailMedia) detail.getParcelableExtra("media")).getId());

      watchlist.onHeaderSelected(1);
      HomeShellTest.settle(() -> HomeShellTest.texts(root).contains("|A-Z|Echo Valley|Not available|Paper Moon Street|"));
      assertTrue(HomeShellTest.texts(root).contains("|A-Z|Echo Valley|Not available|Paper Moon Street|"));
      // The edit screen keeps the order.
      watchlist.onHeaderSelected(2);
      Intent edit = shadowOf(activity).getNextStartedActivity();
      assertEquals(EditWatchlistActivity.class.getName(), edit.getComponent().getClassName());
      assertTrue(edit.getBooleanExtra("sortAlphabetically", false));
   }

   private static String titles(WatchlistFragment watchlist) {
      StringBuilder out = new StringBuilder();
      for (Object item : SortableListModel.getItemsList(watchlist.viewModel)) {
         out.append(((ChannelStreamItem) item).getTitle()).append('|');
      }
      return out.toString();
   }

   /** A replay on the watchlist opens the unavailable entry's options, whose delete takes it off. */
   @Test
   public void unavailableEntryOpensItsOptionsAndDeleteTakesItOff() {
      ActivityController<MainActivity> home = HomeShellTest.home(null);
      home.get().onSelected("ondemand", "od-watchlist");
      HomeShellTest.settle(() -> tab(home.get()) instanceof WatchlistFragment
            && HomeShellTest.texts(home.get().getWindow().getDecorView()).contains("Echo Valley|"));
      WatchlistFragment watchlist = (WatchlistFragment) tab(home.get());
      HomeShellTest.settle(() -> titles(watchlist).contains("Talk Late|"));
      assertEquals("Talk Late|Paper Moon Street|Echo Valley|", titles(watchlist));
      // A replay entry counts as live, which routes it to the expired variant.
      watchlist.createDetailPage((ChannelStreamItem) SortableListModel.getItemsList(watchlist.viewModel).get(0));
      Intent expired = shadowOf(home.get()).getNextStartedActivity();
      UnAvailableWatchlistOptionActivity options = Robolectric.buildActivity(UnAvailableWatchlistOptionActivity.class, expired).setup().get();
      HomeShellTest.settle(() -> HomeShellTest.texts(options.getWindow().getDecorView()).endsWith("|Delete|Cancel|"));
      String shown = HomeShellTest.texts(options.getWindow().getDecorView());
      assertTrue(shown, shown.startsWith("Not available|This title is no longer available.|") && shown.endsWith("|Delete|Cancel|"));
      // The removed variant differs in its subtitle only; no entry is routed to it (the watchlist mappers never set isPlayable).
      ActivityController<UnAvailableWatchlistOptionActivity> removed = Robolectric.buildActivity(UnAvailableWatchlistOptionActivity.class,
            UnAvailableWatchlistOptionActivity.launcher.createRemovedIntent(home.get(), "pr-g5", "pr-g5")).setup();
      assertTrue(HomeShellTest.texts(removed.get().getWindow().getDecorView()).startsWith("Not available|Removed from watchlist|"));
      // Closed again, so that the keys go to the first one's options.
      removed.pause().stop().destroy();

      try {
         // OK on the first choice of the options, Delete.
         app.host.Remote.press("DPAD_CENTER");
         HomeShellTest.settle(options::isFinishing);
         assertTrue(options.isFinishing());
         // Back on the tab, the list is loaded again from the server.
         home.pause().resume();
         HomeShellTest.settle(() -> titles(watchlist).equals("Paper Moon Street|Echo Valley|"));
         assertEquals("Paper Moon Street|Echo Valley|", titles(watchlist));
      } finally {
         // Put back as the replay option adds it, for the other tests.
         Thread restore = new Thread(() -> watchlist.module.addToWatchlist("pr-g5", 1, "Talk Late", "Replay", "pr-g5", null).get(20000));
         restore.start();
         HomeShellTest.settle(() -> !restore.isAlive());
      }
   }
}
