package app.home.rows;

public final class RefreshTask implements Runnable {
    public final LiveAndPopularAdapter adapter;
    public final String key;

    @Override
    public final void run() {
        this.adapter.notifyDataSetChanged();
        LiveAndPopularAdapter localLiveAndPopularAdapter = this.adapter;
        // Selection is hidden before any pending selection is applied again.
        LiveAndPopularAdapter.setSelectionVisible(localLiveAndPopularAdapter, false);
        // Applied only when this task carries a key or the adapter already holds a selected key.
        if ((this.key != null) || (LiveAndPopularAdapter.getSelectedKey(this.adapter) != null))
            this.adapter.applyPendingSelection();
    }

    public RefreshTask(LiveAndPopularAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }
}
