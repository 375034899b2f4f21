/*
 * Observer for ChannelOrderStepFragment that submits each emitted PersonalizationChannelItem list
 * to the fragment's DraggableOptionAdapter, substituting an empty list for null.
 */
package app.profile.step;

import android.content.Context;

import java.util.List;

import picker.DraggableOptionAdapter;
import app.account.settings.PersonalizationChannelItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StepProfilesListener extends Lambda implements Function1 {

   public final ChannelOrderStepFragment parent;

   public StepProfilesListener(ChannelOrderStepFragment parent) {
      super(1);
      this.parent = parent;
   }

   @Override
   public Object invoke(Object profiles) {
      onProfilesLoaded((List) profiles);
      return Unit.INSTANCE;
   }

   public final void onProfilesLoaded(List<PersonalizationChannelItem> profiles) {
      DraggableOptionAdapter adapter = ChannelOrderStepFragment.getAdapter(parent);
      // The lifecycle owner comes from the parent's getLifecycleOwner rather than from the
      // fragment itself.
      androidx.lifecycle.LifecycleOwner context = parent.getLifecycleOwner();

      // StepProfilesSelectCallback receives the raw, possibly null list, so it can skip highlight
      // restoration when nothing arrived.
      adapter.submitOptions(context, profiles != null ? profiles : CollectionsKt.<PersonalizationChannelItem>emptyList(), new StepProfilesSelectCallback(this, profiles));
   }
}
