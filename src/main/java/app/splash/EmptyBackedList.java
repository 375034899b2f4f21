package app.splash;

import app.ui.options.StatefulOption;
import app.ui.options2.SingleChoiceOptionFragment;

import java.util.List;

public final class EmptyBackedList extends SingleChoiceOptionFragment<StatefulOption> {
   public boolean exhausted;

   /**
    * Reports multi-select only after exhausted has been set to true.
    */
   @Override
   public boolean isMultiSelect() {
      return this.exhausted;
   }

   // Item handling is not implemented for this fragment.
   @Override
   public void onItemSelected(StatefulOption option) {
      throw new kotlin.NotImplementedError();
   }

   /**
    * Like onItemSelected, always throws NotImplementedError, so this never returns a list.
    */
   @Override
   public List<StatefulOption> buildItems() {
      throw new kotlin.NotImplementedError();
   }
}
