package app.rented.ui;

import app.channels.list.PosterViewModel;

import i.f.a.b_2;
import i.f.b.j_2;
import i.f.b.s;
import i.x;

/**
 * Function reference to RentedFragment.onItemClicked that the adapter calls with each clicked
 * poster. invoke casts its argument, so any other type throws ClassCastException.
 */
public final class ItemClickReference extends j_2 implements b_2 {

  public final void dispatchItemClick(PosterViewModel item) {
    RentedFragment.handleItemClick((RentedFragment) this.receiver, item);
  }

  @Override
  public final String getName() {
    return "onItemClicked";
  }

  @Override
  public final i.i.e_2 getOwner() {
    return s.a(RentedFragment.class);
  }

  @Override
  public final String getSignature() {
    return "onItemClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/PosterViewModel;)V";
  }

  @Override
  public Object invoke(Object item) {
    this.dispatchItemClick((PosterViewModel) item);
    return x.a;
  }

  public ItemClickReference(RentedFragment fragment) {
    super(1, (Object) fragment);
  }
}
