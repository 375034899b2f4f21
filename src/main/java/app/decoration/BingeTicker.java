/*
 * One countdown step for BingeDecoration: while updateCountdown, given the fixed start time,
 * returns true, it reposts itself after 1000 ms; on false it calls canMenu and stops.
 */
package app.decoration;

public final class BingeTicker implements Runnable {
    public final BingeDecoration decoration;

    @Override public void run() {
        if (BingeDecoration.getPlayerController(decoration)
                .updateCountdown(BingeDecoration.getLastShownTime(decoration))) {
            BingeDecoration.getHandler(decoration).postDelayed(this, 1000L);
        } else {
            decoration.canMenu();
        }
    }

    public BingeTicker(BingeDecoration decoration) {
        this.decoration = decoration;
    }
}
