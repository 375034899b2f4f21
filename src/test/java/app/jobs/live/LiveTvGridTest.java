package app.jobs.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.livetv.grid.ChannelFilterFragment;
import app.host.Remote;
import app.livetv.grid.LiveTvFragment;

import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The watch-TV channel grid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveTvGridTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The texts of the views that are not gone. */
   static String texts(View view) {
      return app.host.Jobs.texts(view);
   }

   /** The channel numbers of the cards that show what is on now, in grid order. */
   static String numbers(LiveTvFragment grid) {
      Matcher card = Pattern.compile("\\|NOW\\|[^|]*\\|(\\d+)\\|").matcher(texts(grid.getView()));
      StringBuilder out = new StringBuilder();
      while (card.find()) {
         out.append(card.group(1));
      }
      return out.toString();
   }

   static LiveTvFragment openGrid(MainActivity host) {
      settle(() -> host.presenter != null);
      // The watch-TV tab's grid, in the home screen's page area.
      LiveTvFragment grid = new LiveTvFragment();
      grid.setArguments(LiveTvFragment.companion.createArguments());
      host.getSupportFragmentManager().beginTransaction().replace(app.R.id.fragment_main, grid).commitNow();
      settle(() -> texts(grid.getView()).contains("All channels|"));
      return grid;
   }

   /**
    * The grid for Anna's own profile (as the profile switcher leaves it), with all its channels listed. That profile
    * has favourite channels, 2 and 4; the shared one has none, and without any the filter header stays hidden.
    */
   static LiveTvFragment openOwnProfileGrid(MainActivity host) {
      openGrid(host).adapter.getUserSession().setRegion("prof-1001-1");
      LiveTvFragment grid = openGrid(host);
      settle(() -> grid.adapter.getSearchActive().get() && numbers(grid).equals("1234568"));
      return grid;
   }

   @Test
   public void gridShowsWhatIsOnAndANumberChoosesTheChannelToPlay() {
      MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
      LiveTvFragment grid = openGrid(host);
      // Each channel card: what is on now, its times and the channel number; channel 7 is not for this country.
      settle(() -> numbers(grid).equals("1234568"));
      assertEquals("1234568", numbers(grid));
      // Down from the tab strip enters the grid; a number moves the focus to its channel.
      Remote.press("DPAD_DOWN");
      Remote.press("4");
      assertTrue(texts(grid.getView()).contains("|4|"));
      settle(() -> grid.binding.numericInput.getVisibility() != View.VISIBLE);
      // The number's card has the focus: OK plays its channel.
      Remote.press("DPAD_CENTER");
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null
            && next[0].getComponent().getClassName().equals(LinearPlayerActivity.class.getName()));
      assertEquals(LinearPlayerActivity.class.getName(), next[0].getComponent().getClassName());
      assertEquals("st-04", next[0].getStringExtra("stationId"));
   }

   @Test
   public void upFromMyChannelsReachesTheLastOfFewerRecentChannels() {
      MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
      LiveTvFragment grid = openOwnProfileGrid(host);
      // "My channels" leaves 2 and 4, and as many recent channels above them.
      Remote.press("DPAD_DOWN");
      Remote.press("DPAD_UP");
      Remote.press("DPAD_CENTER");
      settle(() -> grid.getChildFragmentManager().findFragmentByTag("optionFragment") != null);
      Remote.press("DPAD_DOWN");
      Remote.press("DPAD_CENTER");
      settle(() -> !grid.adapter.getLoadingFlag().get() && numbers(grid).equals("24"));
      // Back closes the choice, up and down enter the grid again; 4 is the second card of its row; up goes to the
      // second (last) recent channel, and OK plays it.
      Remote.press("BACK");
      settle(() -> grid.getChildFragmentManager().findFragmentByTag("optionFragment") == null);
      Remote.press("DPAD_UP");
      Remote.press("DPAD_DOWN");
      Remote.press("4");
      settle(() -> grid.binding.numericInput.getVisibility() != View.VISIBLE);
      Remote.press("DPAD_UP");
      Remote.press("DPAD_CENTER");
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null
            && next[0].getComponent().getClassName().equals(LinearPlayerActivity.class.getName()));
      assertEquals("st-04", next[0].getStringExtra("stationId"));
   }

   @Test
   public void filterShowsMyChannelsOrAll() {
      MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
      LiveTvFragment grid = openOwnProfileGrid(host);
      // Down enters the grid, up from its first row reaches the filter header, OK opens the choice with the
      // current filter preselected.
      Remote.press("DPAD_DOWN");
      Remote.press("DPAD_UP");
      assertTrue(grid.binding.title.isSelected());
      Remote.press("DPAD_CENTER");
      settle(() -> grid.getChildFragmentManager().findFragmentByTag("optionFragment") != null);
      ChannelFilterFragment filter = (ChannelFilterFragment) grid.getChildFragmentManager().findFragmentByTag("optionFragment");
      assertEquals(0, filter.getSelectedOptionId());
      // Down to "My channels", OK: the grid shows the favourites; Back closes the choice.
      Remote.press("DPAD_DOWN");
      Remote.press("DPAD_CENTER");
      settle(() -> !grid.adapter.getLoadingFlag().get() && numbers(grid).equals("24")
            && host.getString(app.R.string.watch_tv_filter_my_channels).equals(grid.adapter.getFilterLabel().get()));
      assertEquals("24", numbers(grid));
      // The header names the chosen filter.
      assertEquals(host.getString(app.R.string.watch_tv_filter_my_channels), grid.binding.title.getText().toString());
      Remote.press("BACK");
      settle(() -> grid.getChildFragmentManager().findFragmentByTag("optionFragment") == null);
      // OK on the header again: "My channels" is preselected; up to "All channels", OK: every channel again.
      Remote.press("DPAD_CENTER");
      settle(() -> grid.getChildFragmentManager().findFragmentByTag("optionFragment") != null);
      ChannelFilterFragment again = (ChannelFilterFragment) grid.getChildFragmentManager().findFragmentByTag("optionFragment");
      assertEquals(1, again.getSelectedOptionId());
      Remote.press("DPAD_UP");
      Remote.press("DPAD_CENTER");
      settle(() -> numbers(grid).equals("1234568"));
      assertEquals("1234568", numbers(grid));
      assertEquals(host.getString(app.R.string.livetv_label_all_channels), grid.binding.title.getText().toString());
   }
}
