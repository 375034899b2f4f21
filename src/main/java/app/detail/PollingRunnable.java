package app.detail;

public final class PollingRunnable implements Runnable {
    public final DetailViewModel3 owner;

    public PollingRunnable(DetailViewModel3 detailViewModel3) {
        this.owner = detailViewModel3;
    }

    @Override // java.lang.Runnable
    public void run() {
        DetailViewModel3.updateSummary(this.owner);
        // A null token removes every pending callback and message on this handler, so at most one
        // run stays queued.
        DetailViewModel3.getHandler(this.owner).removeCallbacksAndMessages(null);
        if (!DetailViewModel3.isCleared(this.owner)) {
            // Reschedules every 300000 ms (5 minutes) until the owner is cleared.
            DetailViewModel3.getHandler(this.owner).postDelayed(this, 300000L);
        }
    }
}
