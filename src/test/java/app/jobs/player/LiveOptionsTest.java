package app.jobs.player;

import static app.jobs.player.LinearPlayerTest.playing;
import static app.jobs.player.LinearPlayerTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.ObservableField;

import app.detail.options.LinearOptionsFragment;
import app.drm.status.Listing;
import app.model.recording.ImageUrls;
import app.recording.RecordingsListViewModel;
import app.recordings.ui.RecordingFragment;
import app.ui.options.LoadingOption;
import app.ui.options.SimpleOption;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingQuotaOptionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The live options of the programme on now: watch from the start, watchlist add and remove; record (the quota screen). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveOptionsTest {

   @BeforeClass
   public static void server() throws Exception {
      LinearPlayerTest.server();
   }

   @Before
   public void signIn() {
      new LinearPlayerTest().signIn();
   }

   static String labels(LinearOptionsFragment options) {
      StringBuilder out = new StringBuilder();
      for (LoadingOption option : options.buildItems()) {
         out.append(option.getText()).append('|');
      }
      return out.toString();
   }

   /** The live player on the station, playing what is on now, with no programme change due within a minute. */
   static LinearPlayerActivity play(String station) throws Exception {
      app.host.Jobs.clearOfProgrammeChange(station, 60000);
      LinearPlayerActivity activity = Robolectric.buildActivity(LinearPlayerActivity.class,
            LinearPlayerActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), station)).setup().get();
      settle(() -> playing(activity) != null && activity.fragment.presenter.getCurrentEvent() != null);
      return activity;
   }

   /** Up opens the channel strip on the channel playing; OK there opens the options of what is on now. */
   static LinearOptionsFragment[] open(LinearPlayerActivity activity) {
      app.host.Remote.press("DPAD_UP");
      app.host.Remote.press("DPAD_CENTER");
      LinearOptionsFragment[] options = new LinearOptionsFragment[1];
      settle(() -> (options[0] = (LinearOptionsFragment) activity.fragment.getChildFragmentManager().findFragmentByTag("more options")) != null
            && options[0].adapter4 != null && options[0].getAdapter().getItemCount() > 0);
      return options;
   }

   @Test
   public void watchFromStartAndWatchlistToggle() throws Exception {
      LinearPlayerActivity activity = play("st-01");
      LinearOptionsFragment[] options = open(activity);
      settle(() -> labels(options[0]).matches("Watch\\|(Add to|Remove from) watchlist\\|"));
      // What is on now may already be on anna's watchlist: the option adds or removes the programme's series, and then
      // offers the other.
      boolean listed = labels(options[0]).equals("Watch|Remove from watchlist|");
      assertEquals(listed ? "Watch|Remove from watchlist|" : "Watch|Add to watchlist|", labels(options[0]));
      // Down to the watchlist option, OK turns it.
      app.host.Remote.press("DPAD_DOWN");
      app.host.Remote.press("DPAD_CENTER");
      String turned = listed ? "Watch|Add to watchlist|" : "Watch|Remove from watchlist|";
      settle(() -> labels(options[0]).equals(turned));
      assertEquals(turned, labels(options[0]));
      // Watch stops the live stream and plays the programme from its start.
      app.host.Remote.press("DPAD_UP");
      app.host.Remote.press("DPAD_CENTER");
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(VodActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(null, playing(activity));
   }

   @Test
   public void recordingTheSeriesOfTheEpisodeOnNowMeetsTheFullQuota() throws Exception {
      LinearPlayerActivity activity = play("st-06");
      // anna has already booked the episode on now; every programme of this station is a series.
      Listing now = activity.fragment.presenter.getCurrentEvent();
      boolean[] booked = new boolean[1];
      new RecordingsListViewModel(activity).accountRepository.planRecording("svc-st-06", now.getListingId(), false, null)
            .onSuccess(done -> booked[0] = true).observe(activity.getLifecycle());
      settle(() -> booked[0]);
      LinearOptionsFragment[] options = open(activity);
      settle(() -> labels(options[0]).contains("Edit recording"));
      // Down to "Edit recording", OK opens its choices.
      for (LoadingOption option : options[0].buildItems()) {
         if ("Edit recording".equals(String.valueOf(option.getText()))) {
            break;
         }
         app.host.Remote.press("DPAD_DOWN");
      }
      app.host.Remote.press("DPAD_CENTER");
      RecordingFragment[] dialog = new RecordingFragment[1];
      settle(() -> (dialog[0] = (RecordingFragment) activity.getSupportFragmentManager().findFragmentByTag("edit episode recording")) != null
            && !dialog[0].buildItems().isEmpty());
      SimpleOption series = dialog[0].buildItems().get(0);
      assertEquals("Record series", String.valueOf(series.getText()));
      // Booking the series fills anna's 30 hours: the server keeps it, and the quota screen opens.
      app.host.Remote.press("DPAD_CENTER");
      Intent[] next = new Intent[1];
      settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
            && next[0].getComponent().getClassName().equals(RecordingQuotaOptionActivity.class.getName()));
      assertEquals(RecordingQuotaOptionActivity.class.getName(), next[0].getComponent().getClassName());
      assertEquals(RecordingsListViewModel.CapacityState.FULL.ordinal(), next[0].getIntExtra("quotaState", -1));
      ObservableField<ImageUrls> state = options[0].getDetailViewModel().getStateLiveData();
      settle(() -> state.get() != null && "show".equals(state.get().getPosterUrl()));
      assertEquals("show", state.get().getPosterUrl());
   }
}
