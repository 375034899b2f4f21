/*
 * Wraps RentedFragment.onItemClicked as a Kotlin Function1 bound to one fragment, and serves as
 * PosterRowAdapter's click callback. invoke casts its argument to ChannelStreamItem and forwards
 * it through the static handleItemClick.
 */
package app.rented.ui;

import app.channels.list.ChannelStreamItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class ItemClickReference extends FunctionReference implements Function1 {

  public final void dispatchItemClick(ChannelStreamItem item) {
    // receiver is the fragment that the constructor passes to super(1, fragment).
    RentedFragment.handleItemClick((RentedFragment) this.receiver, item);
  }

  @Override
  public final String getName() {
    return "onItemClicked";
  }

  @Override
  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(RentedFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onItemClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/PosterViewModel;)V";
  }

  @Override
  public Object invoke(Object item) {
    this.dispatchItemClick((ChannelStreamItem) item);
    return Unit.INSTANCE;
  }

  public ItemClickReference(RentedFragment fragment) {
    super(1, fragment);
  }
}
