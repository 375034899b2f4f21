package app.jobs.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.detail.options.LinearOptionsFragment;
import app.detail.options.ReminderMenuFragment;
import app.recordings.ui.RecordingFragment;
import app.host.Remote;
import app.ui.fulltext.FullTextFragment;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The detail page of a programme, of a movie and of a series from the stand-in server, and of a media
 * group it does not know.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailActivityTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   /** Settings first as the splash loads them, then the login screen's own sign-in. */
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

   /** The id of the listing of st-01 that is on at the given time, from the stand-in's listings route. */
   static String listingAt(long time) throws Exception {
      try (InputStream in = new URL("http://127.0.0.1:8089/oesp/v4/nl/nld/androidtv/listings?byStationId=st-01&byStartTime="
            + time + "&byEndTime=" + (time + 1)).openStream()) {
         Matcher id = Pattern.compile("\"(lst-st-01-\\d+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
         assertTrue(id.find());
         return id.group(1);
      }
   }

   static DetailActivity open(Intent intent, String shows) {
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
      settle(() -> texts(activity.binding.mItemHolder.actionButtonView).contains(shows));
      // What was started before this page (the sign-in's screens) is not what its buttons start.
      while (shadowOf(activity).getNextStartedActivity() != null) {
      }
      return activity;
   }

   /** Moves along the action buttons by keys (down to the next, left to the one before) and presses OK on the one with this label. */
   static void choose(DetailActivity activity, String label) {
      DetailActionButtonView buttons = activity.binding.mItemHolder.actionButtonView;
      settle(() -> buttons.focusedIndex >= 0);
      int target = -1;
      for (int i = 0; i < buttons.getChildCount(); i++) {
         if (texts(buttons.getChildAt(i)).equals(label + "|")) {
            target = i;
         }
      }
      if (target == -1) {
         fail(label + " not in " + texts(buttons));
      }
      while (buttons.focusedIndex < target) {
         Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      }
      while (buttons.focusedIndex > target) {
         Remote.press(KeyEvent.KEYCODE_DPAD_LEFT);
      }
      assertEquals(label + "|", texts(buttons.getChildAt(buttons.focusedIndex)));
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
   }

   @Test
   public void programmeOffersWhatItsTimeAllows() throws Exception {
      // What is on now stays on while its page is used: a programme change within a minute is waited for.
      app.host.Jobs.clearOfProgrammeChange("st-01", 60000);
      long now = System.currentTimeMillis();
      String onNow = listingAt(now);
      DetailActivity live = open(DetailActivity.intentForListing(RuntimeEnvironment.getApplication(), onNow, null), "Watch now");
      String shown = texts(live.getWindow().getDecorView());
      assertTrue(shown, shown.contains(" program on Channel One."));
      choose(live, "Watch now");
      assertEquals(VodActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
      // Recording what is on now goes through the live options.
      choose(live, "Record");
      settle(() -> live.getSupportFragmentManager().findFragmentByTag("options") != null);
      assertTrue(live.getSupportFragmentManager().findFragmentByTag("options") instanceof LinearOptionsFragment);
      // The programme before it has ended: it plays from the replay store.
      long start = Long.parseLong(onNow.substring(onNow.lastIndexOf('-') + 1)) * 1000;
      DetailActivity ended = open(DetailActivity.intentForListing(RuntimeEnvironment.getApplication(), listingAt(start - 1), null), "Watch now");
      assertFalse(texts(ended.binding.mItemHolder.actionButtonView), texts(ended.binding.mItemHolder.actionButtonView).contains("Set reminder"));
      choose(ended, "Watch now");
      assertEquals(VodActivity.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
      // One still to come: its Record opens its options, whose Record (their first option) offers the recording's
      // choices; OK on "Record episode" books it at the stand-in.
      DetailActivity coming = open(DetailActivity.intentForListing(RuntimeEnvironment.getApplication(), listingAt(now + 6 * 3600000L), null), "Set reminder");
      assertFalse(texts(coming.binding.mItemHolder.actionButtonView).contains("Watch now"));
      choose(coming, "Record");
      settle(() -> coming.getSupportFragmentManager().findFragmentByTag("options") != null);
      assertTrue(coming.getSupportFragmentManager().findFragmentByTag("options") instanceof ReminderMenuFragment);
      ReminderMenuFragment options = (ReminderMenuFragment) coming.getSupportFragmentManager().findFragmentByTag("options");
      settle(() -> options.getView() != null && texts(options.getView()).contains("|Record|"));
      assertEquals("Record|", app.host.Jobs.selected(options.getView()));
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      RecordingFragment[] record = new RecordingFragment[1];
      settle(() -> (record[0] = (RecordingFragment) coming.getSupportFragmentManager().findFragmentByTag("book recording")) != null
            && record[0].getView() != null && app.host.Jobs.selected(record[0].getView()).equals("Record episode|"));
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> options.getDetailViewModel().getStateLiveData().get() != null);
      assertTrue(options.getDetailViewModel().getStateLiveData().get() != null);
   }

   @Test
   public void movieAndSeriesShowTitleFactsAndActions() {
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "mv-harbour")).setup().get();
      View root = activity.getWindow().getDecorView();
      settle(() -> texts(root).contains("Harbour Lights|104 min") && texts(root).contains("Nora Vance|Eli Brandt|Sam Okafor|"));
      String shown = texts(root);
      assertTrue(shown, shown.contains("Harbour Lights|104 min"));
      assertTrue(shown, shown.contains("A harbour pilot uncovers a smuggling ring"));
      assertTrue(shown, shown.contains("Watchlist"));
      // Cast before crew.
      assertTrue(shown, shown.contains("Nora Vance|Eli Brandt|Sam Okafor|"));
      // Its watchlist button: OK adds the title to the watchlist, OK again removes it.
      choose(activity, "Watchlist");
      settle(() -> activity.viewModel.getLoading());
      assertTrue(activity.viewModel.getLoading());
      choose(activity, "Watchlist");
      settle(() -> !activity.viewModel.getLoading());
      assertFalse(activity.viewModel.getLoading());
      DetailActivity series = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "pr-g2")).setup().get();
      View seriesRoot = series.getWindow().getDecorView();
      settle(() -> texts(seriesRoot).contains("City Stories|S1 E1: Arrival|") && texts(seriesRoot).contains("Watch now")
            && texts(seriesRoot).contains("Season 1|Season 2|") && texts(seriesRoot).contains("Arrival|S1 E1|"));
      shown = texts(seriesRoot);
      assertTrue(shown, shown.contains("City Stories|S1 E1: Arrival|"));
      assertTrue(shown, shown.contains("Watch now"));
      assertTrue(shown, shown.contains("Season 1|Season 2|") && shown.contains("Arrival|S1 E1|"));
      // Down past the buttons to the season row, right on it: the second season's episodes.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      settle(() -> texts(seriesRoot).contains("Return|S2 E1|") && !texts(seriesRoot).contains("Arrival|S1 E1|"));
      shown = texts(seriesRoot);
      assertTrue(shown, shown.contains("Return|S2 E1|") && !shown.contains("Arrival|S1 E1|"));
      // Down onto the episodes, then OK: the episode's full text.
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> series.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FullTextFragment);
      View full = series.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
      assertTrue(texts(full), texts(full).contains("Neighbours in one apartment block, one story a night.|"));
   }

   @Test
   public void unknownMediaGroupOpensTheErrorScreen() {
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "mv-nowhere")).setup().get();
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
            && next[0].getComponent().getClassName().endsWith("GenericErrorActivity"));
      assertTrue(next[0] != null && next[0].getComponent().getClassName().endsWith("GenericErrorActivity"));
   }
}
