/*
 * Zero-argument Kotlin function object bound to one FrequencyMoreAdapter; invoking it retries that
 * adapter's pending video id, if there is one, through setSearchQuery.
 */
package app.ui.lanes.frequency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReselectAction extends Lambda implements Function0 {
   public final FrequencyMoreAdapter owner;

   // Retries selecting a video id that was requested before the list contained it
   public final void reselect() {
      String pendingQuery = FrequencyMoreAdapter.getPendingQuery(this.owner);
      if (pendingQuery != null) {
         // setSearchQuery clears the pending id first, so it stays set only if the video is still
         // missing.
         this.owner.setSearchQuery(pendingQuery);
      }

   }

   @Override
   public Object invoke() {
      this.reselect();
      return Unit.INSTANCE;
   }

   public ReselectAction(FrequencyMoreAdapter owner) {
      super(0);
      this.owner = owner;
   }
}
