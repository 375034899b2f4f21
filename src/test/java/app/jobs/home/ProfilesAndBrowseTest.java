/*
 * Drives the main activity under Robolectric with a paused looper through the web-video page, the
 * profile switcher, the new-profile wizard and the Navigator, against a server started once per
 * class and with a fresh sign-in before each test. Input goes in as remote keys through
 * HomeShellTest.key, and each wait is a settle on a condition. Started activities are read from
 * the shadow's queue, where each getNextStartedActivity call removes one intent. The tests share
 * the server's profiles, so a profile the wizard test saves can show up in the switcher test.
 */
package app.jobs.home;

import static app.jobs.home.HomeShellTest.home;
import static app.jobs.home.HomeShellTest.key;
import static app.jobs.home.HomeShellTest.page;
import static app.jobs.home.HomeShellTest.settle;
import static app.jobs.home.HomeShellTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import app.browse.Navigator;
import app.channels.list.ChannelFilterItem;
import app.channels.list.ChannelStreamItem;
import app.frequency.model.FrequencyCategory;
import app.feed.screens.TabsFragment;
import app.json2.HtmlText;
import app.personalization.PersonalizationColor;
import app.profile.create.ProfileViewModel;
import app.profile.create.ProfileWizardStep;
import app.profile.step.ChannelOrderStepFragment;
import app.profile.step.ProfileSwitcherFragment;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity;
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;
import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity;
import com.ralrevex.horizongo.core.activity.splash.SplashProfileActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;


/**
 * The "bow" page of the menu with the web-video pages as tabs and their
 * lanes, the profile switcher, the new-profile wizard, and the browse navigator the home page hands its rows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfilesAndBrowseTest {

   @BeforeClass
   public static void server() throws Exception {
      // Goes through HomeShellTest's setup so both classes run against the same server instance.
      HomeShellTest.server();
   }

   @Before
   public void signIn() {
      // signIn is an instance method, so a throwaway instance is built; it runs before every test.
      new HomeShellTest().signIn();
   }

   @Test
   public void webVideoEntryShowsOneTabPerPageWithItsLanes() {
      MainActivity activity = home(null).get();
      // LEFT opens the menu on the Home entry; four DOWN presses go TV, On demand, Saved, then Web
      // videos.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      for (int i = 0; i < 4; i++) {
         key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      }
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // Both lanes are waited for because the page's lanes arrive after the page itself is shown.
      settle(() -> texts(activity.getWindow().getDecorView()).contains("Popular channels|Street Tunes|")
            && texts(activity.getWindow().getDecorView()).contains("Latest videos|04:03|Amsterdam canal session|"));
      // This is the web-video page's own PageFragment type, not the home page's one of the same
      // simple name.
      assertTrue(page(activity) instanceof app.frequency.page.PageFragment);
      String shown = texts(activity.getWindow().getDecorView());
      assertTrue(shown, shown.contains("Web videos|My favourites|"));
      assertTrue(shown, shown.contains("Popular channels|Street Tunes|") && shown.contains("Latest videos|04:03|Amsterdam canal session|"));
      // Down past the two lanes above, the categories' tiles show their names; OK opens the first one's channels.
      while (started(activity) != null) {
         // what the sign-in opened is not this job's
      }
      key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      settle(() -> texts(activity.getWindow().getDecorView()).contains("Categories|Music|Cooking|Science|Travel|"));
      String categories = texts(activity.getWindow().getDecorView());
      assertTrue(categories, categories.contains("Categories|Music|Cooking|Science|Travel|"));
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // With the queue drained above, this intent comes from the OK; the first tile, Music,
      // carries the id wc-music.
      Intent grid = shadowOf(activity).getNextStartedActivity();
      assertEquals(FrequencyChannelGridActivity.class.getName(), grid.getComponent().getClassName());
      assertEquals("wc-music", grid.getStringExtra("extra_category_id"));
   }

   @Test
   public void switcherKeepsTheCurrentProfileSelectedSwitchesAndCreates() {
      MainActivity activity = home(null).get();
      // The menu opens on the current page's entry; choosing it again opens the profile switcher.
      key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // The profiles on the server (the class's wizard test may have added one), then "New".
      settle(() -> switcher(activity) != null && switcher(activity).adapter != null && switcher(activity).adapter.getItemCount() >= 3
            && texts(switcher(activity).binding.recycler).replaceAll("\\|+", "|").startsWith("Shared|Anna|")
            && texts(switcher(activity).binding.recycler).replaceAll("\\|+", "|").endsWith("|New|"));
      // The switcher is read again here rather than kept, because it only exists once the settle
      // above has seen it.
      ProfileSwitcherFragment switcher = switcher(activity);
      // The signed-in profile id before any switch, which the adapter must already have selected.
      String current = switcher.preferences.getUserId();
      // Runs of separators are collapsed so the checks see only the names in order.
      String shown = texts(switcher.binding.recycler).replaceAll("\\|+", "|");
      assertTrue(shown, shown.startsWith("Shared|Anna|") && shown.endsWith("|New|"));
      assertEquals(current, switcher.adapter.getSelectedItemId());

      // DOWN to "New", select: the profile editor.
      for (int i = 0; i < 6 && !"create_new".equals(switcher.adapter.getSelectedItemId()); i++) {
         // Stops as soon as "create_new" is selected, with at most six presses, so the count of
         // profiles does not matter.
         key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
      }
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // started removes the editor's intent, so the peek below sees only what the switch starts.
      assertEquals(CreateOrEditProfileActivity.class.getName(), started(activity));

      // UP to the other profile, select: the profile reload splash, with that profile now the user's.
      String other = "prof-1001-0".equals(current) ? "prof-1001-1" : "prof-1001-0";
      // The other profile is whichever of the two known ids is not current; with prof-1001-0
      // current it is prof-1001-1.
      for (int i = 0; i < 6 && !other.equals(switcher.adapter.getSelectedItemId()); i++) {
         key(activity, KeyEvent.KEYCODE_DPAD_UP);
      }
      key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
      // The splash is started from the application, so its shadow is used; the wait also covers
      // the new user id being stored.
      settle(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null && other.equals(switcher.preferences.getUserId()));
      Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
      assertEquals(SplashProfileActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(other, switcher.preferences.getUserId());
   }

   @Test
   public void newProfileTakesColourAndNameRefusesABlankOneAndIsSaved() {
      CreateOrEditProfileActivity wizard = openNewProfileWizard();
      ProfileViewModel model = wizard.viewModel;
      assertEquals(ProfileWizardStep.CHOOSE_COLOR, model.getStep().get());
      // Choosing a colour moves the wizard on to the name step.
      model.selectColor(new PersonalizationColor("Orange", "#e67e22"), wizard);
      model.changeName("   ", wizard);
      // A name of only spaces sets a name error and keeps the wizard on the name step.
      assertNotNull(model.getNameError().get());
      assertEquals(ProfileWizardStep.CHOOSE_NAME, model.getStep().get());
      model.changeName("Ben", wizard);
      // A valid name moves on to choosing channels.
      assertEquals(ProfileWizardStep.CHOOSE_CHANNELS, model.getStep().get());
      model.confirmProfile(wizard);
      // Saving completes asynchronously, so the confirmation step is waited for; this saved
      // profile is what the switcher test allows for.
      settle(() -> model.getStep().get() == ProfileWizardStep.CONFIRMATION);
      assertEquals(ProfileWizardStep.CONFIRMATION, model.getStep().get());
   }

   @Test
   public void checkingAllChannelsRelabelsNext() {
      CreateOrEditProfileActivity wizard = openNewProfileWizard();
      ProfileViewModel model = wizard.viewModel;
      model.selectColor(new PersonalizationColor("Orange", "#e67e22"), wizard);
      model.changeName("Ben", wizard);
      // The channels come from the server, so the step waits until at least three are listed.
      settle(() -> model.getChannels().get() != null && model.getChannels().get().size() >= 3);
      // Checking (or unchecking) all channels at once relabels the button as one channel at a time does.
      model.toggleAllChannels();
      // The expected label follows the state after the toggle, whatever it was before: all checked
      // gives "Next", otherwise "Original channel order".
      assertEquals(model.getAllChannelsChecked().get() ? "Next" : "Original channel order", model.getNextLabel().get());
   }

   @Test
   public void channelOrderStepKeepsListFocusWhenRecreated() {
      // Built through the controller rather than openNewProfileWizard because recreate needs it.
      org.robolectric.android.controller.ActivityController<CreateOrEditProfileActivity> wizard = Robolectric.buildActivity(CreateOrEditProfileActivity.class,
            CreateOrEditProfileActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null, null, null, false)).setup();
      ProfileViewModel model = wizard.get().viewModel;
      settle(() -> wizard.get().getSupportFragmentManager().findFragmentByTag("CHOOSE_COLOR") != null);
      model.selectColor(new PersonalizationColor("Orange", "#e67e22"), wizard.get());
      model.changeName("Ben", wizard.get());
      settle(() -> model.getChannels().get() != null && model.getChannels().get().size() >= 3);
      // The toggle inverts the check state, so it is called only when not all channels are checked
      // yet.
      if (!model.getAllChannelsChecked().get()) {
         model.toggleAllChannels();
      }
      model.submitChannelSelection(wizard.get());
      model.navigateTo(ProfileWizardStep.CHOOSE_CHANNEL_ORDER);
      settle(() -> wizard.get().getSupportFragmentManager().findFragmentByTag("CHOOSE_CHANNEL_ORDER") != null);
      // DOWN from the title into the list, then the screen is recreated: focus stays in the list.
      key(wizard.get(), KeyEvent.KEYCODE_DPAD_DOWN);
      assertEquals(1, ChannelOrderStepFragment.getStep((ChannelOrderStepFragment) wizard.get().getSupportFragmentManager().findFragmentByTag("CHOOSE_CHANNEL_ORDER")));
      wizard.recreate();
      // After recreate the fragment is looked up again by tag, since a new instance replaces it;
      // the same step value shows focus was kept.
      assertEquals(1, ChannelOrderStepFragment.getStep((ChannelOrderStepFragment) wizard.get().getSupportFragmentManager().findFragmentByTag("CHOOSE_CHANNEL_ORDER")));
   }

   @Test
   public void navigatorOpensTheScreenOfEachKind() {
      MainActivity activity = home(null).get();
      // The navigator as the home page builds it: the home screen is its onboarding navigator.
      Navigator navigator = new Navigator(activity, activity);
      // This id opens the Saved tabs page on its rented layout inside the home screen instead of
      // starting an activity.
      navigator.openFeed("__special__id__rented__$%^&*()=", "Rented");
      settle(() -> page(activity) instanceof TabsFragment && "rented".equals(page(activity).getArguments().getString("initialLayout")));
      assertEquals("saved", ((TabsFragment) page(activity)).getTitle());
      assertEquals("rented", page(activity).getArguments().getString("initialLayout"));
      // View all switches the tabs page to its continue_watching layout.
      navigator.onViewAll();
      settle(() -> "continue_watching".equals(page(activity).getArguments().getString("initialLayout")));
      assertEquals("continue_watching", page(activity).getArguments().getString("initialLayout"));
      // An ordinary feed id starts the feed grid activity.
      navigator.openFeed("feed-1", "Drama");
      assertEquals(FeedGridActivity.class.getName(), started(activity));
      navigator.onCategorySelected(new FrequencyCategory("wc-music", new HtmlText("Music"), null));
      assertEquals(FrequencyChannelGridActivity.class.getName(), started(activity));
      // This item, with most of its fields null, is routed to the generic error screen.
      navigator.onItemSelected(new ChannelStreamItem("x", null, "X", false, null, null, null, true, false, true, false, null), true);
      assertEquals(GenericErrorActivity.class.getName(), started(activity));
      // A search poster starts nothing the test reads; only a toast is checked.
      Navigator.onSearchPosterClicked(navigator, new ChannelFilterItem("y", null, "Y", null, false, null, null, null,
            null, true, null, null, null, false, null));
      assertNotNull(ShadowToast.getLatestToast());
   }

   static String started(MainActivity activity) {
      Intent next = shadowOf(activity).getNextStartedActivity();
      // Null when no activity was started, which is what ends the drain loop in the web-video
      // test.
      return next == null ? null : next.getComponent().getClassName();
   }

   /** The profile wizard for a new profile, on its first step (the colour). */
   static CreateOrEditProfileActivity openNewProfileWizard() {
      CreateOrEditProfileActivity wizard = Robolectric.buildActivity(CreateOrEditProfileActivity.class,
            CreateOrEditProfileActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), null, null, null, false)).setup().get();
      // The colour step's fragment is added after setup, so its tag is waited for before the
      // wizard is returned.
      settle(() -> wizard.getSupportFragmentManager().findFragmentByTag("CHOOSE_COLOR") != null);
      return wizard;
   }

   static ProfileSwitcherFragment switcher(MainActivity activity) {
      // Null until the switcher is shown, which is why the settle conditions test it first.
      return (ProfileSwitcherFragment) activity.getSupportFragmentManager().findFragmentByTag("profile switcher");
   }
}
