package app.profile.step;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after the adapter has applied a submitted profile list.
 */
public final class SwitchCompleteCallback extends Lambda implements Function0 {
   public final ProfileListCallback parentHolder;
   public final List selectedList;

   public SwitchCompleteCallback(ProfileListCallback parentHolder, List selectedList) {
      super(0);
      this.parentHolder = parentHolder;
      this.selectedList = selectedList;
   }

   /**
    * Applies the pending id, clearing it only when the list was non-empty, so a null or empty
    * emission keeps it for the next list. The focused item, or the first, then holds the selection.
    */
   public final void complete() {
      String id = ProfileSwitcherFragment.getSelectedId(this.parentHolder.fragment);
      if (id != null) {
         ProfileSwitcherFragment.getAdapter(this.parentHolder.fragment).selectById(id);
         Collection profiles = this.selectedList;
         if (profiles != null && !profiles.isEmpty()) {
            ProfileSwitcherFragment.setSelectedId(this.parentHolder.fragment, null);
         }
      }

      ProfileSwitcherFragment.getAdapter(this.parentHolder.fragment).allowsSeek();
   }

   @Override
   public Object invoke() {
      complete();
      return Unit.INSTANCE;
   }
}
