/*
 * Checks the app's search suggestion provider, which Android's global search reaches through a
 * ContentResolver. Queries go either through Launcher.suggestions or straight to the provider's
 * authority, using the URI that ask builds. The server is started once for the class, and before
 * each test the providers are installed and the resolver is taken from the Robolectric
 * application. column drains one column of a cursor, and the last test follows a chosen suggestion
 * through DeepLinkActivity to the activities it starts.
 */
package app.jobs.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ralrevex.horizongo.core.activity.splash.DeepLinkActivity;

import app.host.Launcher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Android's global search asks the app's suggestion provider through a ContentResolver. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GlobalSearchSuggestionsTest {

   private static final String AUTHORITY = "com.ralrevex.horizongo.search";

   private ContentResolver resolver;

   @BeforeClass
   public static void server() throws Exception {
      // @BeforeClass runs this once, before any test in the class.
      app.host.StandInServer.ensureRunning();
   }

   @Before
   public void provider() {
      // Runs before every test, and the resolver is taken only after it.
      app.host.StartupProviders.install();
      resolver = RuntimeEnvironment.getApplication().getContentResolver();
   }

   /**
    * A null limit adds no query string, so ask("4") sends "?limit=4" with no selection args, and
    * ask("many", "the") sends "?limit=many" with "the" as the argument for the " ?" selection.
    */
   private Cursor ask(String limit, String... args) {
      Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/the"
            + (limit == null ? "" : "?limit=" + limit));
      return resolver.query(uri, null, " ?", args, null);
   }

   /**
    * Reads from the cursor's current position to the end, so the cursor is left past its last row.
    * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
    */
   private static List<String> column(Cursor cursor, String name) {
      List<String> values = new ArrayList<>();
      int index = cursor.getColumnIndexOrThrow(name);
      while (cursor.moveToNext()) {
         values.add(cursor.getString(index));
      }
      return values;
   }

   @Test
   public void suggestionsCarryTitlesAndDeepLinks() {
      Cursor cursor = Launcher.suggestions("the", 4);
      List<String> titles = column(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
      assertEquals(3, titles.size()); // version 3 asks the universal search, which takes no limit; only programs match here
      // column left the cursor past its end, so rewind before reading a second column.
      cursor.moveToPosition(-1);
      for (String data : column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)) {
         assertTrue(data, data.contains("listing"));
      }
   }

   @Test
   public void noQueryGivesEmptyCursorAndBadLimitFallsBack() {
      // With no selection argument there is nothing to search, so the cursor has neither columns
      // nor rows.
      Cursor empty = ask("4");
      assertEquals(0, empty.getColumnCount());
      assertEquals(0, empty.getCount());
      // A limit that is not a number still gives results.
      Cursor fallback = ask("many", "the");
      List<String> titles = column(fallback, SearchManager.SUGGEST_COLUMN_TEXT_1);
      assertTrue(titles.toString(), titles.size() > 2 && titles.contains("The Long Road"));
   }

   @Test
   public void aChosenSuggestionOpensItsProgramme() {
      app.host.Jobs.signIn();
      // Only the activities the deep link starts should be counted below.
      shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
      Cursor cursor = Launcher.suggestions("the", 4);
      String data = column(cursor, SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID).get(0);
      // column moved past the end while reading the data id, so Launcher.link needs the cursor
      // back on its first row.
      cursor.moveToFirst();
      // What the system starts for a chosen suggestion: the searchable's intent data with the suggestion's data id.
      Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Launcher.link(cursor))).setup();
      List<String> started = new ArrayList<>();
      // Robolectric hands back the most recently started intent first, so inserting each at index
      // 0 leaves the list in start order.
      for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
         started.add(0, next.getComponent().getShortClassName() + " " + next.getStringExtra("listingId"));
      }
      assertEquals(2, started.size());
      assertTrue(started.toString(), started.get(0).endsWith(".core.activity.home.MainActivity null"));
      // The text after the first space is the detail's listingId, and the chosen suggestion's data
      // id must end with it.
      assertTrue(started + " " + data, started.get(1).startsWith(".core.activity.detail.DetailActivity ")
            && data.endsWith(started.get(1).substring(started.get(1).indexOf(' ') + 1)));
   }
}
