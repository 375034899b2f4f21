package app.jobs.player;

import static app.jobs.player.VodPlayerTest.player;
import static app.jobs.player.VodPlayerTest.playing;
import static app.jobs.player.VodPlayerTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.drm.resolve.StreamLanguage;
import app.drm.resolve.TrackInfoProvider;
import app.language.ui.picker.LanguagePickerFragment;
import app.ui.args.VodOptionsFragment;
import app.ui.options.SimpleOption;

import com.google.android.exoplayer2.C;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** The on-demand player's options: watchlist add and remove, audio and subtitles from the stream's tracks. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodOptionsTest {

   @BeforeClass
   public static void server() throws Exception {
      VodPlayerTest.server();
   }

   /** With the country picked as at the first start: the app's language follows it, and names the stream's languages. */
   @Before
   public void signIn() {
      app.host.Jobs.signIn("nl", "anna@example.com", "tv-anna-1");
   }

   static String labels(VodOptionsFragment options) {
      StringBuilder out = new StringBuilder();
      for (SimpleOption option : options.buildItems()) {
         out.append(option.getText()).append('|');
      }
      return out.toString();
   }

   @Test
   public void watchlistToggleAndStreamLanguages() {
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      // The options carry the item's details, which come after its stream (the title once its group is read).
      settle(() -> playing(activity) != null && player(activity).getTrackSelector().getCurrentMappedTrackInfo() != null
            && player(activity).getSession() != null && player(activity).getSession().getTitle().get() != null);
      // The menu key opens the options sheet.
      app.host.Remote.press("MENU");
      VodOptionsFragment[] options = new VodOptionsFragment[1];
      settle(() -> (options[0] = (VodOptionsFragment) player(activity).getChildFragmentManager().findFragmentByTag("more options")) != null
            && options[0].getView() != null);
      assertEquals("Add to watchlist|Audio language|Subtitles|", labels(options[0]));
      // Down to "Audio language", OK: it offers the stream's two languages with the playing one chosen.
      app.host.Remote.press("DPAD_DOWN");
      app.host.Remote.press("DPAD_CENTER");
      settle(() -> options[0].getChildFragmentManager().findFragmentByTag("AudioSelector") != null);
      LanguagePickerFragment audio = (LanguagePickerFragment) options[0].getChildFragmentManager().findFragmentByTag("AudioSelector");
      assertEquals(2, audio.languages.size());
      assertEquals("nl", audio.selectedLanguage.getLanguage());
      // Each by its name in the app's language.
      settle(() -> app.host.Jobs.texts(audio.requireView()).contains("Dutch|"));
      assertTrue(app.host.Jobs.texts(audio.requireView()), app.host.Jobs.texts(audio.requireView()).contains("Dutch|")
            && app.host.Jobs.texts(audio.requireView()).contains("English|"));
      // Back closes the languages; down to "Subtitles", OK: the stream's subtitle language by its name.
      app.host.Remote.press("BACK");
      settle(() -> options[0].getChildFragmentManager().findFragmentByTag("AudioSelector") == null);
      app.host.Remote.press("DPAD_DOWN");
      app.host.Remote.press("DPAD_CENTER");
      settle(() -> options[0].getChildFragmentManager().findFragmentByTag("SubtitleSelector") != null);
      LanguagePickerFragment subtitles = (LanguagePickerFragment) options[0].getChildFragmentManager().findFragmentByTag("SubtitleSelector");
      settle(() -> app.host.Jobs.texts(subtitles.requireView()).contains("English|"));
      assertTrue(app.host.Jobs.texts(subtitles.requireView()), app.host.Jobs.texts(subtitles.requireView()).contains("English|"));
      // Back, up twice to the watchlist option, OK adds the item, and then it offers to remove it.
      app.host.Remote.press("BACK");
      settle(() -> options[0].getChildFragmentManager().findFragmentByTag("SubtitleSelector") == null);
      app.host.Remote.press("DPAD_UP");
      app.host.Remote.press("DPAD_UP");
      app.host.Remote.press("DPAD_CENTER");
      settle(() -> labels(options[0]).startsWith("Remove"));
      assertEquals("Remove from watchlist|Audio language|Subtitles|", labels(options[0]));
      // OK again removes it, which leaves the watchlist as it was.
      app.host.Remote.press("DPAD_CENTER");
      settle(() -> labels(options[0]).startsWith("Add"));
      assertEquals("Add to watchlist|Audio language|Subtitles|", labels(options[0]));
   }

   /** Choosing the stream's second audio language (a group of its own) leaves it the one chosen, not the first too. */
   @Test
   public void chosenAudioLanguageIsTheOnlyOneSelected() {
      VodActivity activity = Robolectric.buildActivity(VodActivity.class,
            VodActivity.Companion.createMediaItemIntent(RuntimeEnvironment.getApplication(), "mv-harbour-m", null, -1L, false, false)).setup().get();
      settle(() -> playing(activity) != null && player(activity).getTrackSelector().getCurrentMappedTrackInfo() != null);
      StreamLanguage english = player(activity).getLanguages().get(1);
      assertEquals("en", english.getLanguage());
      // Stopped, so the player builds no stream for the new choice (the machine's player lacks the audio's extractor).
      player(activity).getVideoPlayer().player.stop();
      TrackInfoProvider.INSTANCE.updateSelection(C.TRACK_TYPE_AUDIO, player(activity).getVideoPlayer().player, player(activity).getTrackSelector(), english);
      assertEquals("en", player(activity).getDefaultLanguage().getLanguage());
   }
}
