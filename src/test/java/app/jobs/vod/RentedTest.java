/*
 * Checks the rented tab of the saved page against a local HTTP server with a signed-in user. The
 * test waits until the view model holds one item, checks its id and that no error is flagged, then
 * opens its page with remote keys. An item built here and passed straight to onItemClicked must
 * start the generic error screen.
 */
package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.channels.list.ChannelStreamItem;
import app.rented.ui.RentedFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The rented tab of the saved page. Under OESP version 3 the purchase repository asks the service:
 * the grid shows anna's rental that has not run out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RentedTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   @Test
   public void rentedTabShowsTheRentalAndRefusesAPosterWithoutId() {
      RentedFragment rented = Session.find(Session.openTab("saved", "rented", 1), RentedFragment.class);
      // getItems().get() may still be null while loading, so the size is checked only after a
      // non-null value is seen.
      settle(() -> rented.viewModel.getItems().get() != null && rented.viewModel.getItems().get().size() == 1);
      assertEquals(1, rented.viewModel.getItems().get().size());
      assertEquals("mv-harbour-m", rented.viewModel.getItems().get().get(0).getChannelId());
      assertFalse(rented.viewModel.getErrorState().get());
      // Its poster shows the title; down into the tab, select: its page.
      settle(() -> texts(rented.requireView()).contains("Harbour Lights|"));
      assertTrue(texts(rented.requireView()), texts(rented.requireView()).contains("Harbour Lights|"));
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      Intent detail = shadowOf(rented.requireActivity()).getNextStartedActivity();
      // The item's channel id is "mv-harbour-m", but the page is opened with the media group id
      // "mv-harbour".
      assertEquals("mv-harbour", detail.getStringExtra("mediaGroupId"));
      // An item built with most fields null leads to the error screen rather than a detail page.
      rented.onItemClicked(new ChannelStreamItem("x", null, "No id", false, null, null, null, true, false, false, false, "vod"));
      Intent next = shadowOf(rented.requireActivity()).getNextStartedActivity();
      assertTrue(next.getComponent().getClassName().endsWith("GenericErrorActivity"));
   }
}
