/*
 * Posted by the keyed schedule to start a key's chain; running it calls tickKey for that key.
 */
package app.ticker;

public final class KeyTickRunnable implements Runnable {
    public final ImageTicker ticker;
    public final int key;

    public KeyTickRunnable(ImageTicker ticker, int key) {
        this.ticker = ticker;
        this.key = key;
    }

    @Override
    public final void run() {
        ticker.tickKey(key);
    }
}
