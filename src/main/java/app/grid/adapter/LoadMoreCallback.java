package app.grid.adapter;

import b.h.n_2;

import i.Unit;
import i.f.a.Function2;
import i.f.b.Lambda;

public final class LoadMoreCallback extends Lambda implements Function2 {
    public final HomeGridAdapter adapter;

    public LoadMoreCallback(HomeGridAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    /**
     * Adds or removes the trailing row at the current last index, matching the loading row that
     * hasHeader() counts.
     */
    public final void onLoadMoreRequested(boolean isLoading, n_2.a_2 loadingVisibility) {
        if (isLoading) {
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
        } else {
            adapter.notifyItemRemoved(adapter.getItemCount() - 1);
        }
    }

    @Override
    public Object invoke(Object isLoading, Object loadingVisibility) {
        onLoadMoreRequested((Boolean) isLoading, (n_2.a_2) loadingVisibility);
        return Unit.INSTANCE;
    }
}
