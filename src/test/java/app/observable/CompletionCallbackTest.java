/*
 * Checks that CallbackObservableFuture turns a failed request into exactly one onComplete call,
 * with a null value and the same exception object.
 */
package app.observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A failed request reaches a completion callback once, with its failure. */
public class CompletionCallbackTest {

   @Test
   public void failedRequestGivesTheCompletionCallbackItsFailureOnce() {
      ConcreteMutableObservableFuture<String> request = new ConcreteMutableObservableFuture<>();
      List<Object[]> calls = new ArrayList<>();
      new CallbackObservableFuture<>(request)
            .onComplete((value, failure) -> calls.add(new Object[]{value, failure}))
            .observe(Markers.getFirst());
      IOException failure = new IOException("no route");
      // Completing with an exception rather than a value; the assertions below need one callback,
      // a null value and the identical IOException.
      request.onResult(failure);
      assertEquals(1, calls.size());
      assertNull(calls.get(0)[0]);
      assertSame(failure, calls.get(0)[1]);
   }
}
