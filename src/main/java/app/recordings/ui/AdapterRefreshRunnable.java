/*
 * Runnable that DeferredRefreshAction posts to the recycler view; when it runs, it calls the
 * owning fragment's allowsSeek() and drops the result.
 */
package app.recordings.ui;

public final class AdapterRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        this.owner.fragment.allowsSeek();
    }

    public AdapterRefreshRunnable(DeferredRefreshAction owner) {
        super();
        this.owner = owner;
    }

    public final DeferredRefreshAction owner;
}
