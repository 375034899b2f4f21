/*
 * Kotlin bound function reference to onButtonPressed on a DetailActivity. invoke casts its single
 * argument to DetailButton, passes it with the captured activity to
 * DetailActivity.forwardActionButton, and returns Unit. The name, owner and signature overrides
 * supply the metadata that Kotlin reflection and reference equality use.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView.DetailButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ButtonPressedRef extends FunctionReference implements Function1 {
   @Override
   public Object invoke(Object detailButton) {
      // An argument that is not a DetailButton fails here with ClassCastException.
      this.callButtonPressed(((DetailButton) detailButton));
      return Unit.INSTANCE;
   }

   public final void callButtonPressed(DetailButton detailButton) {
      DetailActivity.forwardActionButton((DetailActivity)this.receiver, detailButton);
   }

   public ButtonPressedRef(DetailActivity detailActivity) {
      super(1, detailActivity);
   }

   @Override
   public final String getName() {
      return "onButtonPressed";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(DetailActivity.class);
   }

   @Override
   public final String getSignature() {
      return "onButtonPressed(Lcom/ralrevex/horizongo/core/view/component/detail/DetailActionButtonView$DetailButton;)V";
   }
}
