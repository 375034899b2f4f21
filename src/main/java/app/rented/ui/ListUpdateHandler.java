package app.rented.ui;

import app.channels.list.PosterViewModel;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

import java.util.List;

public final class ListUpdateHandler extends l_2 implements b_2 {

  public final RentedFragment fragment;

  public final void onListChanged(List<? extends PosterViewModel> items) {
    // A null list is ignored, so the adapter keeps its previous items rather than being emptied.
    if (items == null) {
      return;
    }

    RentedFragment.getAdapter(fragment)
        .setItems(items);
  }

  @Override
  public Object invoke(Object items) {
    this.onListChanged((List) items);
    return x.a;
  }

  public ListUpdateHandler(RentedFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
