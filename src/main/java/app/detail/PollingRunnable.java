/*
 * Self-rescheduling task that refreshes the owner's summary. Unless the owner is cleared, it then
 * posts itself again on the owner's handler after 300000 ms, which is five minutes.
 */
package app.detail;

public final class PollingRunnable implements Runnable {
    public final DetailQuickLookViewModel owner;

    public PollingRunnable(DetailQuickLookViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override // java.lang.Runnable
    public void run() {
        DetailQuickLookViewModel.updateSummary(this.owner);
        // Removing every pending callback and message on that handler first means each run leaves
        // one fresh post, instead of adding to posts made earlier.
        DetailQuickLookViewModel.getHandler(this.owner).removeCallbacksAndMessages(null);
        if (!DetailQuickLookViewModel.isCleared(this.owner)) {
            DetailQuickLookViewModel.getHandler(this.owner).postDelayed(this, 300000L);
        }
    }
}
