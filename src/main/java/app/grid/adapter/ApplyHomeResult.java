/*
 * Applies a finished poster diff to a HomeGridAdapter. The adapter's item list is replaced with
 * the new posters before the diff is dispatched, because RecyclerView reads the new data while it
 * handles the dispatched notifications.
 */
package app.grid.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ApplyHomeResult extends Lambda implements Function1 {
    public final HomeGridAdapter adapter;
    public final List posters;

    public ApplyHomeResult(HomeGridAdapter adapter, List posters) {
        super(1);
        this.adapter = adapter;
        this.posters = posters;
    }

    public final void apply(DiffUtil.DiffResult diff) {
        HomeGridAdapter.getItems(adapter).clear();
        HomeGridAdapter.getItems(adapter).addAll(posters);
        // Sent to the offset callback rather than the adapter itself, since adapter positions
        // place the header row at 0 ahead of the items.
        diff.dispatchUpdatesTo(HomeGridAdapter.getLoadMoreObserver(adapter));
        // The last row is rebound after every update.
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    @Override
    public Object invoke(Object result) {
        apply((DiffUtil.DiffResult) result);
        return Unit.INSTANCE;
    }
}
