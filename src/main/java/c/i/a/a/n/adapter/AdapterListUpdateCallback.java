/*
 * Forwards ObservableList changes to a RecyclerView adapter, then runs an optional onUpdated
 * function. When a notify call throws IllegalStateException, a full notifyDataSetChanged is posted
 * to the handler instead. That retry goes through one of the retry actions wrapped in
 * SafeRunnable. onUpdated runs right away in either case, before any posted retry.
 */
package c.i.a.a.n.adapter;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ObservableList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdapterListUpdateCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

  /**
   * Built with Handler's no-argument constructor, so it posts to the Looper of the thread that
   * constructs this callback, and that thread needs a Looper.
   */
  public final Handler handler;
  public final RecyclerView.Adapter<?> adapter;
  public final Function0<Unit> onUpdated;

  @Override
  public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
    try {
      // RecyclerView throws IllegalStateException when notified during layout or scrolling; the
      // catch turns that into a full refresh on a later message.
      this.adapter.notifyDataSetChanged();
    } catch (IllegalStateException e) {
      HandlerUtils.post(this.handler, new ChangeRetryAction(this));
    }

    if (this.onUpdated != null)
      this.onUpdated.invoke();

  }

  @Override
  public void onChanged(ObservableList<T> sender) {
    try {
      this.adapter.notifyDataSetChanged();
    } catch (IllegalStateException e) {
      HandlerUtils.post(this.handler, new NotifyChangedAction(this));
    }

    if (this.onUpdated != null)
      this.onUpdated.invoke();

  }

  @Override
  public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
    try {
      this.adapter.notifyItemRangeChanged(positionStart, itemCount);
    } catch (IllegalStateException e) {
      HandlerUtils.post(this.handler, new InsertRetryAction(this));
    }

    if (this.onUpdated != null)
      this.onUpdated.invoke();

  }

  @Override
  public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
    try {
      this.adapter.notifyItemRangeInserted(positionStart, itemCount);
    } catch (IllegalStateException e) {
      HandlerUtils.post(this.handler, new RemoveRetryAction(this));
    }

    if (this.onUpdated != null)
      this.onUpdated.invoke();

  }

  @Override
  public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
    try {
      this.adapter.notifyItemRangeRemoved(positionStart, itemCount);
    } catch (IllegalStateException e) {
      HandlerUtils.post(this.handler, new MoveRetryAction(this));
    }

    if (this.onUpdated != null)
      this.onUpdated.invoke();

  }

  public AdapterListUpdateCallback(RecyclerView.Adapter adapter, Function0 onUpdated, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of mask drops onUpdated to null, so mask 2 builds a callback with no listener; no
    // other bit is checked.
    this(adapter, (mask & 2) != 0 ? null : onUpdated);
  }

  public AdapterListUpdateCallback(RecyclerView.Adapter<?> adapter, Function0<Unit> onUpdated) {
    this.adapter = adapter;
    this.onUpdated = onUpdated;
    this.handler = new Handler();
  }

  /**
   * Static accessor the retry actions use to reach the adapter from a posted task.
   */
  public static final RecyclerView.Adapter getAdapter(AdapterListUpdateCallback callback) {
    return callback.adapter;
  }
}
