/*
 * Pushes each item list that the view model emits into the fragment's PosterRowAdapter; a null
 * emission is ignored, so the adapter keeps its previous items.
 */
package app.rented.ui;

import app.channels.list.ChannelStreamItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class ListUpdateHandler extends Lambda implements Function1 {

  public final RentedFragment fragment;

  public final void onListChanged(List<? extends ChannelStreamItem> items) {
    if (items == null) {
      return;
    }

    // The adapter field is set in onCreateView, which runs before onStart registers this handler.
    RentedFragment.getAdapter(fragment)
        .setItems(items);
  }

  @Override
  public Object invoke(Object items) {
    this.onListChanged((List) items);
    return Unit.INSTANCE;
  }

  public ListUpdateHandler(RentedFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
