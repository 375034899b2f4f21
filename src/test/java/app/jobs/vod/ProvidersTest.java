/*
 * Checks the providers tab of the on-demand page and the provider detail it opens, against a local
 * HTTP server with a signed-in user. The tab is reached with Session.openTab and Session.find, and
 * each check waits with settle() until the provider list has loaded. A provider is selected by
 * calling onProviderSelected directly. The intent this starts is used to build the detail
 * activity, whose posters are counted and opened with a remote key press. A provider without an id
 * leads to the error screen instead.
 */
package app.jobs.vod;

import static app.jobs.vod.Session.settle;
import static app.jobs.vod.Session.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.model.Provider;
import app.livetv.grid.ProvidersFragment;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The providers tab of the on-demand page, and a provider's detail with its titles. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProvidersTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void signIn() {
      Session.signIn();
   }

   @Test
   public void providersTabHidesItsProgressOnceLoaded() {
      ProvidersFragment providers = Session.find(Session.openTab("ondemand", "od-providers", 2), ProvidersFragment.class);
      // Waits for the list and the progress bar together; more than one provider counts as loaded.
      settle(() -> providers.adapter.getProviders().size() > 1 && providers.binding.progressBar.getVisibility() == View.GONE);
      assertEquals(View.GONE, providers.binding.progressBar.getVisibility());
   }

   @Test
   public void providersTabListsProvidersAndOpensOne() {
      ProvidersFragment providers = Session.find(Session.openTab("ondemand", "od-providers", 2), ProvidersFragment.class);
      settle(() -> providers.adapter.getProviders().size() > 1);
      // The adapter keeps the server's order: Film Vault first, then Movie Store.
      assertEquals("Film Vault", providers.adapter.getProviders().get(0).getName());
      assertEquals("Movie Store", providers.adapter.getProviders().get(1).getName());
      // The provider is built here with only an id and a name, and the intent it starts is read
      // straight afterwards.
      providers.onProviderSelected(new Provider("prov-vault", null, "Film Vault", null, null));
      Intent detail = shadowOf(providers.requireActivity()).getNextStartedActivity();
      assertEquals("feed-all", detail.getStringExtra("extra_feed_id")); // the tab's own feed
      // The detail activity is built from the started intent, so it receives the same feed id
      // extra.
      ProviderDetailActivity provider = Robolectric.buildActivity(ProviderDetailActivity.class, detail).setup().get();
      View root = provider.getWindow().getDecorView();
      RecyclerView posters = ProviderDetailActivity.getBinding(provider).recyclerList.recyclerView;
      settle(() -> texts(root).contains("Films and series to stream with your subscription.|Film Vault|") && posters.getAdapter().getItemCount() == 5);
      assertTrue(texts(root), texts(root).contains("Films and series to stream with your subscription.|Film Vault|"));
      assertEquals(5, posters.getAdapter().getItemCount()); // the provider's five titles in the tab's feed
      // OK on the first poster opens its page.
      while (shadowOf(provider).getNextStartedActivity() != null) {
      }
      // The loop above drained earlier intents, so the next one read is what OK on the focused
      // first poster starts.
      app.host.Remote.press(android.view.KeyEvent.KEYCODE_DPAD_CENTER);
      Intent page = shadowOf(provider).getNextStartedActivity();
      assertTrue(String.valueOf(page), page != null && page.getComponent().getClassName().endsWith("DetailActivity"));
      // A provider with a null id starts the generic error screen instead of a detail page.
      providers.onProviderSelected(new Provider(null, null, "No id", null, null));
      Intent error = shadowOf(providers.requireActivity()).getNextStartedActivity();
      assertTrue(error.getComponent().getClassName().endsWith("GenericErrorActivity"));
   }
}
