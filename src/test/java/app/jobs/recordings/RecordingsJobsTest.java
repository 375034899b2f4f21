package app.jobs.recordings;

import static app.jobs.epg.EpgGuideTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.channels.list.NetworkRecordingItem;
import app.host.Remote;
import app.channels.list.RecordingPosterViewModel;
import app.recording.RecordingsListViewModel;
import app.recording.SeasonsViewModel;
import app.recordings.ui.ConfirmRecordingDeleteFragment;
import app.recordings.ui.RecordingsFragment;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingsActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingQuotaOptionActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The recordings list and screen, a recording group, deleting and the quota screen (anna's recordings on the stand-in server). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecordingsJobsTest {

   /**
    * The application context, used to build intents and resolve strings.
    */
   private final Application context = RuntimeEnvironment.getApplication();

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      // Reuses EpgGuideTest's instance sign-in through a throwaway instance.
      new app.jobs.epg.EpgGuideTest().signIn();
   }

   /**
    * Walks the tree depth-first and appends each TextView's text followed by '|'. A view that is
    * not VISIBLE, INVISIBLE as well as GONE, is skipped together with its whole subtree. For
    * example, a visible layout holding "Recorded" and "Planned" gives "Recorded|Planned|".
    */
   static String texts(View view) {
      StringBuilder out = new StringBuilder();
      if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
         out.append(((TextView) view).getText()).append('|');
      }
      if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
         }
      }
      return out.toString();
   }

   static String started(Activity host) {
      // getNextStartedActivity removes the intent it returns, so each started activity is reported
      // once, and null means nothing was started.
      Intent next = shadowOf(host).getNextStartedActivity();
      // Short class names are relative to the package, e.g. ".core.activity.player.VodActivity".
      return next == null ? null : next.getComponent().getShortClassName();
   }

   /** The screen's list once its first page has loaded. */
   static List<RecordingPosterViewModel> posters(RecordingsActivity host) {
      RecordingsFragment list = (RecordingsFragment) host.getSupportFragmentManager().findFragmentByTag("recordingsFragment");
      // Waits until the live data holds at least one poster, so callers can index position 0.
      settle(() -> list.viewModel.getRecordingsLiveData().get() != null && !list.viewModel.getRecordingsLiveData().get().isEmpty());
      return list.viewModel.getRecordingsLiveData().get();
   }

   @Test
   public void recordedAndPlannedListsWithQuotaOpenPlayerDetailAndEdit() {
      RecordingsActivity host = Robolectric.buildActivity(RecordingsActivity.class, RecordingsActivity.Companion.newIntent(context, 0, false)).setup().get();
      RecordingsFragment list = (RecordingsFragment) host.getSupportFragmentManager().findFragmentByTag("recordingsFragment");
      // The first poster is the newest recording, which the assertions below describe.
      RecordingPosterViewModel recorded = posters(host).get(0);
      settle(() -> texts(host.getWindow().getDecorView()).contains("% used|Recorded|Planned|"));
      String shown = texts(host.getWindow().getDecorView());
      // Recorded singles, the newest first, with the days they are kept rather than a date; the quota in use.
      assertTrue(shown, shown.contains("% used|Recorded|Planned|"));
      // Recorded items show the days they are kept, so no date text may appear.
      assertFalse(shown, shown.contains("01 Jan"));
      assertEquals("single", recorded.getRecording().getDescription());
      // The highlight starts on the newest recording: select plays it.
      settle(() -> list.adapter.flatPosition() == 1);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(".core.activity.player.VodActivity", started(host));
      // Up to the switches, right to Planned, select: only what is still to come; select on one opens its page.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // Waits until the list has switched to planned recordings, which is visible in its first
      // poster.
      settle(() -> "planned".equals(posters(host).get(0).getRecording().getRecordingState()));
      for (RecordingPosterViewModel planned : posters(host)) {
         assertEquals("planned", planned.getRecording().getRecordingState());
      }
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      settle(() -> list.adapter.flatPosition() > 0);
      // Predicts the screen that select opens: a single leads to its detail page and anything else
      // to its group; flatPosition - 1 turns the adapter position into a list index.
      String opened = "single".equals(posters(host).get(list.adapter.flatPosition() - 1).getRecording().getDescription())
            ? ".core.activity.detail.DetailActivity" : ".core.activity.recordings.RecordingGroupActivity";
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(opened, started(host));
      // Up to the switches, right past the last one to Edit, select.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      // Right from Planned goes past the last switch to the Edit button.
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(".core.activity.edit.recordings.EditRecordingsActivity", started(host));
   }

   @Test
   public void adultRecordingsAskForThePinFirst() {
      ActivityController<RecordingsActivity> adult = Robolectric.buildActivity(RecordingsActivity.class,
            RecordingsActivity.Companion.newIntent(context, 0, true)).setup();
      // Before anything else, the screen asks for the PIN through an activity started for a
      // result.
      Intent unlock = shadowOf(adult.get()).getNextStartedActivityForResult().intent;
      assertEquals(".core.activity.player.UnlockContentActivity", unlock.getComponent().getShortClassName());
      // RESULT_OK keeps the screen open; the same request answered with RESULT_CANCELED then
      // finishes it.
      shadowOf(adult.get()).receiveResult(unlock, Activity.RESULT_OK, null);
      assertFalse(adult.get().isFinishing());
      shadowOf(adult.get()).receiveResult(unlock, Activity.RESULT_CANCELED, null);
      assertTrue(adult.get().isFinishing());
   }

   @Test
   public void groupShowsTheSeasonsEpisodesOpensDetailAndDeletesThePlannedSeries() {
      RecordingsActivity host = Robolectric.buildActivity(RecordingsActivity.class, RecordingsActivity.Companion.newIntent(context, 1, false)).setup().get();
      RecordingsFragment list = (RecordingsFragment) host.getSupportFragmentManager().findFragmentByTag("recordingsFragment");
      // Select on the first planned entry, a series: its group.
      settle(() -> list.adapter.flatPosition() == 1);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The group activity is built from the intent that select recorded.
      ActivityController<RecordingGroupActivity> groupScreen = Robolectric.buildActivity(RecordingGroupActivity.class, shadowOf(host).getNextStartedActivity()).setup();
      RecordingGroupActivity group = groupScreen.get();
      SeasonsViewModel seasons = RecordingGroupActivity.getViewModel(group);
      ViewGroup shown = RecordingGroupActivity.getBinding(group).recyclerView;
      // Waits for a second row with text; its text is kept as next, because once the first episode
      // is deleted that row moves to position 0.
      settle(() -> shown.getChildCount() > 1 && !texts(shown.getChildAt(1)).isEmpty());
      String next = texts(shown.getChildAt(1));
      assertEquals("City Stories", seasons.getTitle().get());
      assertEquals(java.util.Arrays.asList("Season 1"), seasons.getSeasonTitles());
      // The page request is written to the log (verbose, under the view model's name).
      assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("SeasonsViewModel").stream().anyMatch(l -> l.msg.contains("Loading range ")));
      // The first episode is the one the highlight starts on.
      NetworkRecordingItem episode = seasons.getItems().get().get(0);
      assertEquals("planned", episode.getRecording().getRecordingState());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      assertEquals(".core.activity.detail.DetailActivity", started(group));
      // Up from the episodes to the header's edit button (one season: no season picker), then select.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The edit screen is started for a result, which is handed back to the group below.
      Intent editIntent = shadowOf(group).getNextStartedActivityForResult().intent;
      assertEquals(".core.activity.edit.recordings.EditRecordingGroupActivity", editIntent.getComponent().getShortClassName());
      // The group is paused and stopped while the edit screen covers it.
      groupScreen.pause().stop();
      // Select on the first episode marks it; down to the row under the list, select: delete the selection, confirmed.
      EditRecordingGroupActivity one = Robolectric.buildActivity(EditRecordingGroupActivity.class, editIntent).setup().get();
      settle(() -> one.getViewModel().itemsState().get() != null && !one.getViewModel().itemsState().get().isEmpty());
      // The episode count before any deletion; later sizes are compared against it.
      int episodes = one.getViewModel().itemsState().get().size();
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // countState counts the selected episodes, so 1 means the select marked exactly one.
      settle(() -> one.getViewModel().countState().get() == 1);
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      // The confirmation dialog is found by its fragment tag once it is attached.
      settle(() -> one.getSupportFragmentManager().findFragmentByTag("confirmationFragment") != null);
      assertEquals(ConfirmRecordingDeleteFragment.DeleteConfiguration.EPISODES_PLANNED,
            ((ConfirmRecordingDeleteFragment) one.getSupportFragmentManager().findFragmentByTag("confirmationFragment")).getConfiguration());
      // OK on the dialog confirms the delete.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(one::isFinishing);
      // Only the chosen episode was cancelled: the group's edit screen lists the others, and so does the group once it gets the result.
      assertEquals(episodes - 1, one.getViewModel().itemsState().get().size());
      // Restart, delivery of the edit screen's result code and intent, then resume: the order in
      // which a returning activity gets its result.
      groupScreen.restart();
      shadowOf(group).receiveResult(editIntent, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
      groupScreen.resume();
      // The former second row now sits first, which shows that the deleted episode has left the
      // group.
      settle(() -> shown.getChildCount() > 0 && next.equals(texts(shown.getChildAt(0))));
      assertEquals(next, texts(shown.getChildAt(0)));
      assertEquals(episodes - 1, RecordingGroupActivity.getAdapter(group).getItemCount());
      // Deleting all of the group's planned episodes cancels them on the server.
      EditRecordingGroupActivity edit = Robolectric.buildActivity(EditRecordingGroupActivity.class, editIntent).setup().get();
      settle(() -> edit.getViewModel().itemsState().get() != null && !edit.getViewModel().itemsState().get().isEmpty());
      assertEquals(episodes - 1, edit.getViewModel().itemsState().get().size());
      // The page has come: no loading row is left at the end of the episodes.
      assertEquals(edit.getViewModel().itemsState().get().size(), edit.getAdapter().getItemCount());
      // Up to the title row, then select: delete all, confirmed on the dialog.
      Remote.press(KeyEvent.KEYCODE_DPAD_UP);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment") != null);
      ConfirmRecordingDeleteFragment confirm = (ConfirmRecordingDeleteFragment) edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment");
      assertEquals(ConfirmRecordingDeleteFragment.DeleteConfiguration.EPISODES_PLANNED, confirm.getConfiguration());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(edit::isFinishing);
      // Every episode left the screen's list, and the screen closed with a result.
      assertTrue(edit.isFinishing());
      // Every episode is gone from the screen's list and the screen returned RESULT_OK.
      assertEquals(0, edit.getViewModel().itemsState().get().size());
      assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
      // A fresh planned list reloads from the server; only the single is left, so the series is
      // gone.
      RecordingsActivity planned = Robolectric.buildActivity(RecordingsActivity.class, RecordingsActivity.Companion.newIntent(context, 1, false)).setup().get();
      StringBuilder left = new StringBuilder();
      for (RecordingPosterViewModel p : posters(planned)) {
         left.append(p.getRecording().getDescription()).append(';');
      }
      // Descriptions are joined with ';', so "single;" means exactly one planned entry remains.
      assertEquals("single;", left.toString());
   }

   @Test
   public void selectedRecordingIsDeletedOnTheServerAndFromTheList() {
      EditRecordingsActivity edit = Robolectric.buildActivity(EditRecordingsActivity.class,
            EditRecordingsActivity.Companion.newIntent(context, 0, 2)).setup().get();
      // Waits for exactly two recordings, which the indices below rely on.
      settle(() -> edit.getViewModel().itemsState().get() != null && edit.getViewModel().itemsState().get().size() == 2);
      // Index 1 is the older of the two recordings.
      RecordingPosterViewModel oldest = (RecordingPosterViewModel) edit.getViewModel().itemsState().get().get(1);
      // Right to the second (oldest) recording, select marks it; down to the row under the list (open once something
      // is selected), then select: delete the selection. Back on the dialog first cancels it.
      settle(() -> edit.getAdapter().getSelectedIndex() == 0);
      Remote.press(KeyEvent.KEYCODE_DPAD_RIGHT);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> edit.getViewModel().countState().get() == 1);
      // The selection map is keyed by the poster's key and holds TRUE for a marked recording.
      assertEquals(Boolean.TRUE, edit.getViewModel().selectionMapState().get(oldest.getKey()));
      Remote.press(KeyEvent.KEYCODE_DPAD_DOWN);
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment") != null);
      // Back closes the dialog without deleting anything, so both recordings stay.
      Remote.press(KeyEvent.KEYCODE_BACK);
      settle(() -> edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment") == null);
      assertEquals(2, edit.getViewModel().itemsState().get().size());
      // Focus is still on the delete row after the dialog closes, so OK opens it again.
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(() -> edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment") != null);
      ConfirmRecordingDeleteFragment confirm = (ConfirmRecordingDeleteFragment) edit.getSupportFragmentManager().findFragmentByTag("confirmationFragment");
      // A recorded single picks the RECORDED_SINGLES configuration, where planned episodes picked
      // EPISODES_PLANNED.
      assertEquals(ConfirmRecordingDeleteFragment.DeleteConfiguration.RECORDED_SINGLES, confirm.getConfiguration());
      Remote.press(KeyEvent.KEYCODE_DPAD_CENTER);
      settle(edit::isFinishing);
      // Gone from the screen's own list, the newer one kept; the screen closed with a result.
      assertEquals(1, edit.getViewModel().itemsState().get().size());
      assertFalse(edit.getViewModel().itemsState().get().contains(oldest));
      // The selection count goes back to zero after the delete.
      assertEquals(0, edit.getViewModel().countState().get());
      assertTrue(edit.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
      // A fresh list loaded from the server shows only the newer recording.
      RecordingsActivity host = Robolectric.buildActivity(RecordingsActivity.class, RecordingsActivity.Companion.newIntent(context, 0, false)).setup().get();
      assertEquals(1, posters(host).size());
   }

   @Test
   public void fullQuotaScreenLeadsToTheRecordings() {
      // The quota screen is built through its launcher's intent with the FULL capacity state.
      RecordingQuotaOptionActivity quota = Robolectric.buildActivity(RecordingQuotaOptionActivity.class,
            RecordingQuotaOptionActivity.launcher.createIntent(context, RecordingsListViewModel.CapacityState.FULL)).setup().get();
      String shown = texts(quota.getWindow().getDecorView());
      assertTrue(shown, shown.contains(context.getString(app.R.string.edit_recording_label_quota_full)));
      // The button's handler is called directly rather than reached by keys.
      quota.onGoToRecordings();
      assertEquals(".core.activity.recordings.RecordingsActivity", started(quota));
      // Going to the recordings starts the list and finishes the quota screen.
      assertTrue(quota.isFinishing());
   }
}
