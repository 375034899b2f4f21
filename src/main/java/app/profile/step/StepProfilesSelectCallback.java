/*
 * Runs after DraggableOptionAdapter has taken a list. Only for a non-empty list does it reselect
 * the parent fragment's pending highlight id, clear that id and, when the fragment's step is 0,
 * call allowsCasting on the adapter.
 */
package app.profile.step;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StepProfilesSelectCallback extends Lambda implements Function0 {

   public final StepProfilesListener parent;
   public final List profiles;

   public StepProfilesSelectCallback(StepProfilesListener parent, List profiles) {
      super(0);
      this.parent = parent;
      this.profiles = profiles;
   }

   @Override
   public Object invoke() {
       restoreHighlight();
       return Unit.INSTANCE;
   }

   public final void restoreHighlight() {
      Collection items = this.profiles;
      // A null or empty emission leaves the highlight id pending for the next non-empty list.
      if (items != null && !items.isEmpty()) {
         String highlightId = ChannelOrderStepFragment.getHighlightId(parent.parent);
         if (highlightId != null) {
             ChannelOrderStepFragment.getAdapter(parent.parent).selectById(highlightId);
         }

         // Cleared whether or not an id was applied, so later lists do not reselect it.
         ChannelOrderStepFragment.setHighlightId(parent.parent, null);
         if (ChannelOrderStepFragment.getStep(parent.parent) == 0) {
            ChannelOrderStepFragment.getAdapter(parent.parent).allowsCasting();
         }

      }
   }
}
