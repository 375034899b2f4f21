package app.jobs.detail;

import static app.host.Jobs.settle;
import static app.host.Jobs.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * Recommendations on the detail page. Germany's settings grant them ("reng"), so ben signs in there; the
 * stand-in recommends the titles that share a category with the one shown, best match first.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailRecommendationsTest {

   @BeforeClass
   public static void server() throws Exception {
      app.host.StandInServer.ensureRunning();
   }

   @Test
   public void movieAndSeriesPagesRecommendTitlesOfTheirKind() {
      app.host.Jobs.signIn("de", "ben@example.com", "tv-ben-2");
      for (String[] page : new String[][] {{"mv-harbour", "Recommended for you|Frostbite|City Stories|The Long Road|"},
            {"pr-g2", "Recommended for you|Frostbite|The Long Road|Harbour Lights|"}}) {
         DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
               DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), page[0])).setup().get();
         View root = activity.getWindow().getDecorView();
         settle(() -> texts(root).endsWith(page[1]));
         assertTrue(texts(root), texts(root).endsWith(page[1]));
      }
   }
}
