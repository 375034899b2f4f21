/*
 * Relays ObservableList change events to a GridSelectionAdapter so its rows follow the list.
 * Change, insert and remove ranges pass through as given. A move or a generic change triggers a
 * full notifyDataSetChanged.
 */
package c.i.a.a.n.adapter;

import app.grid.selection.GridSelectionAdapter;

import androidx.databinding.ObservableList;

public final class AdapterDataObserver<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

  public final GridSelectionAdapter<?> target;

  @Override
  public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
    this.target.notifyItemRangeChanged(positionStart, itemCount);
  }

  @Override
  public void onChanged(ObservableList<T> sender) {
    this.target.notifyDataSetChanged();
  }

  @Override
  public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
    this.target.notifyItemRangeInserted(positionStart, itemCount);
    // After an insert, which shifts later positions, the adapter scrolls to its highlighted item
    // and then refreshes the highlight.
    this.target.scrollToHighlightWithOffset(false);
    this.target.updateHighlight();
  }

  @Override
  public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
    this.target.notifyDataSetChanged();
  }

  @Override
  public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
    this.target.notifyItemRangeRemoved(positionStart, itemCount);
  }

  public AdapterDataObserver(final GridSelectionAdapter<?> target) {
    this.target = target;
  }

}
