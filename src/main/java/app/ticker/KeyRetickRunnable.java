/*
 * Posted by ImageTicker.tickKey after each run of a key's callbacks; running it calls tickKey
 * again, which keeps that key's chain going.
 */
package app.ticker;

public final class KeyRetickRunnable implements Runnable {
    public final ImageTicker ticker;
    public final int key;

    public KeyRetickRunnable(ImageTicker ticker, int key) {
        this.ticker = ticker;
        this.key = key;
    }

    @Override
    public final void run() {
        ticker.tickKey(key);
    }
}
