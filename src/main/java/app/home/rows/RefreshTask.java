package app.home.rows;

public final class RefreshTask implements Runnable {
    public final LiveAndPopularAdapter adapter;
    public final String key;

    @Override
    public final void run() {
        this.adapter.notifyDataSetChanged();
        LiveAndPopularAdapter localLiveAndPopularAdapter = this.adapter;
        // Applied only when this task carries a key or the adapter already holds a focus id; the
        // pending focus is scrolled to without animation.
        if ((this.key != null) || (localLiveAndPopularAdapter.getFocusId() != null))
            localLiveAndPopularAdapter.updateFocus(false);
    }

    public RefreshTask(LiveAndPopularAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }
}
