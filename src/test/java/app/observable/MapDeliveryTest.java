/*
 * Checks map on ConcreteMutableObservableFuture when a resumed lifecycle owner observes it. A
 * result set on another thread runs the transform on the main looper thread and passes the mapped
 * value on, while a chain cancelled first never runs the transform. The looper is paused, so
 * queued main-thread work runs only when the helper idles it.
 */
package app.observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The pages update their views in map's transform: for a lifecycle owner it runs on the main thread. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapDeliveryTest {

   /** A request that the web services' callback pool completes. */
   private static void completeOnAPoolThread(ConcreteMutableObservableFuture<String> request) throws InterruptedException {
      // The result arrives on a separate thread; join waits until onResult returns, then idle runs
      // whatever it posted to the paused main looper, so the asserts see the delivery.
      Thread pool = new Thread(() -> request.onResult("rows"));
      pool.start();
      pool.join();
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static LifecycleOwner resumed() {
      // A one-element array lets the owner lambda return the registry, which is built from that
      // same owner on the next line.
      LifecycleRegistry[] registry = new LifecycleRegistry[1];
      LifecycleOwner owner = () -> registry[0];
      registry[0] = new LifecycleRegistry(owner);
      registry[0].setCurrentState(Lifecycle.State.RESUMED);
      return owner;
   }

   @Test
   public void transformRunsOnTheMainThreadForALifecycleOwner() throws InterruptedException {
      ConcreteMutableObservableFuture<String> request = new ConcreteMutableObservableFuture<>();
      Thread[] ran = new Thread[1];
      Integer[] delivered = new Integer[1];
      request.map(rows -> {
         ran[0] = Thread.currentThread();
         // "rows" has four characters, so onSuccess must receive 4.
         return rows.length();
      }).onSuccess(length -> delivered[0] = length).observe(resumed());
      completeOnAPoolThread(request);
      assertSame(Looper.getMainLooper().getThread(), ran[0]);
      assertEquals(Integer.valueOf(4), delivered[0]);
   }

   @Test
   public void cancelledResultSkipsTheTransform() throws InterruptedException {
      ConcreteMutableObservableFuture<String> request = new ConcreteMutableObservableFuture<>();
      Thread[] ran = new Thread[1];
      ObservableFuture<Integer> older = request.map(rows -> {
         ran[0] = Thread.currentThread();
         return rows.length();
      }).observe(resumed());
      // A newer reload cancels the older chain before its answer comes.
      older.cancel();
      completeOnAPoolThread(request);
      // ran stays null only if the transform was never invoked after the cancel.
      assertNull(ran[0]);
   }
}
