/*
 * Runnable that EpisodeAdapter posts while its RecyclerView is computing layout; running it
 * repeats the range-changed notification with the saved start and count.
 */
package app.ui.episodes;

public final class RangeNotifier implements Runnable {
    public final EpisodeAdapter owner;
    public final int start;
    public final int count;

    @Override
    public final void run() {
        EpisodeAdapter.notifyRangeFrom(this.owner, this.start, this.count);
    }

    public RangeNotifier(EpisodeAdapter adapter, int start, int count) {
        this.owner = adapter;
        this.start = start;
        this.count = count;
    }
}
