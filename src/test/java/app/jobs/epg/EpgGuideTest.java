package app.jobs.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.epg.channels.ui.ProgramItem;
import app.epg.dates.EpgFragment;
import app.guide.model.Channel;
import app.host.Remote;

import com.ralrevex.horizongo.core.activity.home.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/** The guide grid from the stand-in server's channels and schedules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EpgGuideTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   /** Settings first as the splash loads them, then the login screen's own sign-in. */
   @Before
   public void signIn() {
      app.host.Jobs.signIn();
   }

   public static void settle(BooleanSupplier until) {
      app.host.Jobs.settle(until);
   }

   /** The guide as a user reaches it: menu, down to TV, select; BACK to the tab row, RIGHT to the guide, DOWN into its grid. */
   static EpgFragment openGuide(AppCompatActivity[] host) {
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      host[0] = main;
      android.view.View root = main.getWindow().getDecorView();
      settle(() -> app.host.Jobs.texts(root).contains("Live and popular|"));
      press("DPAD_LEFT");
      press("DPAD_DOWN");
      press("DPAD_CENTER");
      settle(() -> app.host.Jobs.texts(root).contains("|All channels|"));
      press("BACK");
      press("DPAD_RIGHT");
      settle(() -> guide(main) != null && guide(main).viewModel.channelsLiveData.get() != null
            && guide(main).binding.epgView.getCurrentFocusItem() != null);
      press("DPAD_DOWN");
      return guide(main);
   }

   /** The TV page's open tab, when it is the guide. */
   static EpgFragment guide(MainActivity main) {
      androidx.fragment.app.Fragment page = main.getSupportFragmentManager().findFragmentById(app.R.id.fragment_main);
      androidx.fragment.app.Fragment tab = page == null || !page.isAdded() ? null
            : page.getChildFragmentManager().findFragmentById(app.base2.ResourceIds.fragment_container);
      return tab instanceof EpgFragment ? (EpgFragment) tab : null;
   }

   /** A key, then the menu's and tabs' animations run out. */
   static void press(String key) {
      Remote.press(key);
      long clock = android.os.SystemClock.uptimeMillis() + 500;
      long end = System.currentTimeMillis() + 1000;
      settle(() -> System.currentTimeMillis() > end && android.os.SystemClock.uptimeMillis() > clock);
   }

   /** UP until the guide's header has its highlight on its first button (the window's day and time). */
   static void toHeader(EpgFragment epg) {
      for (int i = 0; i < 10 && !epg.binding.presentersButton.isSelected(); i++) {
         Remote.press("DPAD_UP");
      }
   }

   static ProgramItem focused(EpgFragment epg) {
      return (ProgramItem) epg.binding.epgView.getCurrentFocusItem();
   }

   /** The screens the host started since the last look (the sign-in queues some before). */
   static String started(AppCompatActivity host) {
      StringBuilder all = new StringBuilder();
      for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
         all.append(next.getComponent().getShortClassName()).append(' ');
      }
      return all.toString();
   }

   @Test
   public void guideShowsChannelsAndProgrammesMovesAndOpensThem() throws Exception {
      // The programme on air on channel 2 stays on air while the test uses it.
      app.host.Jobs.clearOfProgrammeChange("st-02", 60000);
      AppCompatActivity[] host = new AppCompatActivity[1];
      EpgFragment epg = openGuide(host);
      long now = epg.getClock().nowMillis();
      java.util.List<String> channels = new java.util.ArrayList<>();
      for (Channel channel : epg.viewModel.channelsLiveData.get()) {
         channels.add(channel.getId());
      }
      assertEquals(java.util.Arrays.asList("ch-01", "ch-02", "ch-03", "ch-04", "ch-05", "ch-06", "ch-08"), channels);
      // The first channel has the focus, at the window's time; Right goes on in time, Down to the next channel.
      ProgramItem first = focused(epg);
      assertEquals("ch-01", first.getChannel().getId());
      long firstEnd = first.end;
      assertTrue(first.start <= now);
      Remote.press("DPAD_RIGHT");
      assertEquals(firstEnd, focused(epg).start);
      Remote.press("DPAD_DOWN");
      assertEquals("ch-02", focused(epg).getChannel().getId());
      // The header names the focused programme (its listing id is no line of it).
      String name = focused(epg).summary + "|";
      settle(() -> app.host.Jobs.texts(epg.binding.header.getRoot()).contains(name));
      assertTrue(app.host.Jobs.texts(epg.binding.header.getRoot()).contains(name));
      assertTrue(!app.host.Jobs.texts(epg.binding.header.getRoot()).contains("lst-"));
      // OK on a future programme opens its detail; Play on the one on air plays it live.
      while (focused(epg).start <= now) {
         Remote.press("DPAD_RIGHT");
      }
      Remote.press("DPAD_CENTER");
      String detail = started(host[0]);
      assertTrue(detail, detail.contains(".core.activity.detail.DetailActivity "));
      while (focused(epg).start > now) {
         Remote.press("DPAD_LEFT");
      }
      Remote.press("MEDIA_PLAY_PAUSE");
      String live = started(host[0]);
      assertTrue(live, live.contains(".core.activity.player.LinearPlayerActivity "));
      // Number 7 is excluded in this country: the next higher number, 8, gets the focus once the entry times out; Up goes to 6.
      Remote.press("7");
      settle(() -> focused(epg) != null && "ch-08".equals(focused(epg).getChannel().getId()));
      assertEquals("ch-08", focused(epg).getChannel().getId());
      Remote.press("DPAD_UP");
      assertEquals("ch-06", focused(epg).getChannel().getId());
      // Up past the first channel leaves the grid for the header; its first button opens the date choice, whose
      // day before today moves the grid to 06:00 that day.
      toHeader(epg);
      assertTrue(epg.binding.presentersButton.isSelected());
      Remote.press("DPAD_CENTER");
      settle(() -> epg.getChildFragmentManager().findFragmentByTag("option_selector") != null);
      // The choice opens on today; up is the day before.
      Remote.press("DPAD_UP");
      Remote.press("DPAD_CENTER");
      java.util.Calendar six = epg.getClock().calendarAt(now - 86_400_000L);
      six.set(java.util.Calendar.HOUR_OF_DAY, 6);
      six.set(java.util.Calendar.MINUTE, 0);
      six.set(java.util.Calendar.SECOND, 0);
      six.set(java.util.Calendar.MILLISECOND, 0);
      settle(() -> epg.binding.epgView.getWindowStartTime() == six.getTimeInMillis());
      assertEquals(six.getTimeInMillis(), epg.binding.epgView.getWindowStartTime());
      // Down goes back into the grid, on yesterday's schedule; a programme there with replay (channel 6) plays as replay.
      Remote.press("DPAD_DOWN");
      settle(() -> focused(epg) != null && focused(epg).end < now);
      for (int i = 0; i < 10 && !"ch-06".equals(focused(epg).getChannel().getId()); i++) {
         Remote.press("DPAD_DOWN");
      }
      assertEquals("ch-06", focused(epg).getChannel().getId());
      Remote.press("MEDIA_PLAY_PAUSE");
      String replay = started(host[0]);
      assertTrue(replay, replay.contains(".core.activity.player.VodActivity "));
      // Away from now the header names the window's day and time on its first button and offers Now after it; OK
      // there brings the window back to its start 25 minutes before now.
      toHeader(epg);
      assertEquals(epg.viewModel.titleLiveData.get() + "|", app.host.Jobs.texts(epg.binding.presentersButton));
      assertEquals("Now|", app.host.Jobs.texts(epg.binding.primeTimeButton));
      Remote.press("DPAD_RIGHT");
      assertTrue(epg.binding.primeTimeButton.isSelected());
      Remote.press("DPAD_CENTER");
      long back = epg.getClock().nowMillis() - 25 * 60000L;
      settle(() -> Math.abs(epg.binding.epgView.getWindowStartTime() - back) < 60000L);
      assertTrue(Math.abs(epg.binding.epgView.getWindowStartTime() - back) < 60000L);
   }

   @Test
   public void primeTimeMovesTheWindowToThisEveningAndNowBringsItBack() {
      EpgFragment epg = openGuide(new AppCompatActivity[1]);
      android.view.View header = (android.view.View) epg.binding.presentersButton.getParent();
      long now = epg.getClock().nowMillis();
      long start = epg.binding.epgView.getWindowStartTime();
      long end = epg.binding.epgView.getWindowEndTime();
      // The window opens 25 minutes before now and is as long as the screen is wide right of the channels, so on the
      // television it covers now: no Now. Prime time is offered while that window stays clear of 19:00-23:00 today.
      assertTrue(start < now && now < end);
      assertTrue(!app.host.Jobs.texts(header).contains("Now|"));
      java.util.Calendar evening = epg.getClock().calendarAt(now);
      evening.set(java.util.Calendar.HOUR_OF_DAY, 19);
      evening.set(java.util.Calendar.MINUTE, 0);
      evening.set(java.util.Calendar.SECOND, 0);
      long seven = evening.getTimeInMillis() - evening.get(java.util.Calendar.MILLISECOND);
      boolean offered = end < seven || start > seven + 4 * 3600000L;
      assertEquals(offered, app.host.Jobs.texts(header).contains("Prime time|"));
      // From the header's first button RIGHT reaches Prime time, where it shows; OK moves the window to 19:00, away
      // from now. In the evening there is no Prime time to reach.
      toHeader(epg);
      Remote.press("DPAD_RIGHT");
      assertEquals(offered ? "Prime time|" : epg.viewModel.titleLiveData.get() + "|", app.host.Jobs.selected(header));
      if (!offered) {
         return;
      }
      Remote.press("DPAD_CENTER");
      assertTrue(Math.abs(epg.binding.epgView.getWindowStartTime() - seven) < 60000L);
      assertEquals("Now|", app.host.Jobs.texts(epg.binding.primeTimeButton));
      assertTrue(!app.host.Jobs.texts(header).contains("Prime time|"));
      // Now, in Prime time's place, brings the window back over now.
      toHeader(epg);
      Remote.press("DPAD_RIGHT");
      assertEquals("Now|", app.host.Jobs.selected(header));
      Remote.press("DPAD_CENTER");
      long back = epg.getClock().nowMillis() - 25 * 60000L;
      assertTrue(Math.abs(epg.binding.epgView.getWindowStartTime() - back) < 60000L);
      assertTrue(!app.host.Jobs.texts(header).contains("Now|"));
      assertTrue(app.host.Jobs.texts(header).contains("Prime time|"));
   }
}
