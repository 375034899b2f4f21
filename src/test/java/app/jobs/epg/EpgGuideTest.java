package app.jobs.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.epg.channels.ui.ProgramItem;
import app.epg.dates.DateOption;
import app.epg.dates.DateSelectorFragment;
import app.epg.dates.EpgFragment;
import app.guide.model.Channel;

import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/** Issue 12 job 1: the guide grid from the stand-in server's channels and schedules. */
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

   /** The guide in a host of the app (the home shell's TV page is another helper's), with its channels loaded. */
   static EpgFragment openGuide(AppCompatActivity[] host) {
      host[0] = Robolectric.buildActivity(RecordingsActivity.class,
            RecordingsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 0, false)).setup().get();
      EpgFragment epg = EpgFragment.Companion.newInstance(null, null, null);
      host[0].getSupportFragmentManager().beginTransaction().replace(app.R.id.fragment_container, epg).commitNow();
      settle(() -> epg.viewModel.channelsLiveData.get() != null && epg.binding.epgView.getCurrentFocusItem() != null);
      return epg;
   }

   static ProgramItem focused(EpgFragment epg) {
      return (ProgramItem) epg.binding.epgView.getCurrentFocusItem();
   }

   static String started(AppCompatActivity host) {
      Intent next = shadowOf(host).getNextStartedActivity();
      return next == null ? null : next.getComponent().getShortClassName();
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
      assertTrue(epg.canMoveDown());
      assertEquals(firstEnd, focused(epg).start);
      assertTrue(epg.canMoveRight());
      assertEquals("ch-02", focused(epg).getChannel().getId());
      // A future programme opens its detail; the one on air plays live.
      while (focused(epg).start <= now) {
         assertTrue(epg.canMoveDown());
      }
      assertTrue(epg.canSelect());
      assertEquals(".core.activity.detail.DetailActivity", started(host[0]));
      while (focused(epg).start > now) {
         assertTrue(epg.canMoveLeft());
      }
      assertTrue(epg.canSelect());
      assertEquals(".core.activity.player.LinearPlayerActivity", started(host[0]));
      // Number 7 is excluded in this country: the next higher number, 8, gets the focus; Up goes to 6.
      EpgFragment.zapToChannelNumber(epg, 7);
      settle(() -> focused(epg) != null);
      assertEquals("ch-08", focused(epg).getChannel().getId());
      assertTrue(epg.canMoveUp());
      assertEquals("ch-06", focused(epg).getChannel().getId());
      // Back leaves the grid for the header; its first button opens the date choice, which moves the grid to 06:00 that day.
      assertTrue(epg.isFocusable2());
      epg.canMenu();
      settle(() -> epg.getChildFragmentManager().findFragmentByTag("option_selector") != null);
      DateSelectorFragment dates = (DateSelectorFragment) epg.getChildFragmentManager().findFragmentByTag("option_selector");
      java.util.List<DateOption> days = dates.buildItems();
      dates.onItemSelected(days.get(1));
      java.util.Calendar six = epg.getClock().calendarAt(now - 86_400_000L);
      six.set(java.util.Calendar.HOUR_OF_DAY, 6);
      six.set(java.util.Calendar.MINUTE, 0);
      six.set(java.util.Calendar.SECOND, 0);
      six.set(java.util.Calendar.MILLISECOND, 0);
      assertEquals(six.getTimeInMillis(), epg.binding.epgView.getWindowStartTime());
      // Yesterday's schedule is loaded for the grid; a programme there with replay plays as replay.
      assertTrue(epg.canMoveRight());
      settle(() -> focused(epg) != null && focused(epg).end < now);
      assertEquals("ch-06", focused(epg).getChannel().getId());
      assertTrue(epg.canSelect());
      assertEquals(".core.activity.player.VodActivity", started(host[0]));
   }
}
