/*
 * Two-argument function, wrapped into a property-changed callback, that turns loading-state
 * changes into notifications at the adapter's last position.
 */
package app.grid.adapter;

import androidx.databinding.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreCallback extends Lambda implements Function2 {
    public final HomeGridAdapter adapter;

    public LoadMoreCallback(HomeGridAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    /**
     * True announces an insertion at getItemCount() - 1 and false a removal at the same index; the
     * second argument is not used.
     */
    public final void onLoadMoreRequested(boolean isLoading, Observable.OnPropertyChangedCallback loadingVisibility) {
        if (isLoading) {
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
        }
    }

    @Override
    public Object invoke(Object isLoading, Object loadingVisibility) {
        onLoadMoreRequested((Boolean) isLoading, (Observable.OnPropertyChangedCallback) loadingVisibility);
        return Unit.INSTANCE;
    }
}
