/*
 * Relays list-diff updates to a RecyclerView adapter whose items sit a fixed number of positions
 * further on. It adds offset to every position and leaves counts and payloads as given.
 */
package c.i.a.a.n.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class OffsetListUpdateCallback implements ListUpdateCallback {

  public final RecyclerView.Adapter<?> adapter;
  public final int offset;

  @Override
  public void onInserted(final int position, final int count) {
    this.adapter.notifyItemRangeInserted(this.offsetPosition(position), count);
  }

  @Override
  public void onMoved(final int fromPosition, final int toPosition) {
    this.adapter.notifyItemMoved(this.offsetPosition(fromPosition), this.offsetPosition(toPosition));
  }

  @Override
  public void onChanged(final int position, final int count, final Object payload) {
    this.adapter.notifyItemRangeChanged(offsetPosition(position), count, payload);
  }

  @Override
  public void onRemoved(final int position, final int count) {
    this.adapter.notifyItemRangeRemoved(offsetPosition(position), count);
  }

  /**
   * With offset 2, onInserted(0, 3) becomes notifyItemRangeInserted(2, 3) and onMoved(1, 4)
   * becomes notifyItemMoved(3, 6). A negative offset shifts positions the other way.
   */
  public final int offsetPosition(final int position) {
    return position + this.offset;
  }

  public OffsetListUpdateCallback(final RecyclerView.Adapter<?> adapter, final int offset) {
    this.adapter = adapter;
    this.offset = offset;
  }
}
