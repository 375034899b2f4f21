package app.jobs.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

/** Issue 13 job 1: the detail page of a movie and of a series from the stand-in server, and of a media group it does not know. */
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

   @Test
   public void movieAndSeriesShowTitleFactsAndActions() {
      DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "mv-harbour")).setup().get();
      View root = activity.getWindow().getDecorView();
      settle(() -> texts(root).contains("Harbour Lights"));
      String shown = texts(root);
      assertTrue(shown, shown.contains("Harbour Lights|104 min"));
      assertTrue(shown, shown.contains("A harbour pilot uncovers a smuggling ring"));
      assertTrue(shown, shown.contains("Watchlist"));
      DetailActivity series = Robolectric.buildActivity(DetailActivity.class,
            DetailActivity.intentForMediaGroup(RuntimeEnvironment.getApplication(), "pr-g2")).setup().get();
      View seriesRoot = series.getWindow().getDecorView();
      settle(() -> texts(seriesRoot).contains("S1 E1"));
      shown = texts(seriesRoot);
      assertTrue(shown, shown.contains("City Stories|S1 E1: Arrival|"));
      assertTrue(shown, shown.contains("Watch now"));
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
