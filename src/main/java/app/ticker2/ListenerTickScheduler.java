/*
 * Schedules one delayed tick on the main thread and delivers it to weakly held listeners in the
 * order they were added. restartTimer cancels anything pending and posts run after a fixed delay.
 * It also clears started, and run sets it again. While started is true, a newly added listener is
 * ticked right away. run does not repost itself, so each restartTimer call produces at most one
 * tick.
 */
package app.ticker2;

import android.os.Handler;
import android.os.Looper;

import i.a.q;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ListenerTickScheduler implements TickScheduler, Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entries are WeakReferences, so callers must keep their own strong reference to a listener or
     * it may vanish. Adding the same listener twice stores two entries.
     */
    public final List<WeakReference<TickListener>> listeners = new LinkedList<>();
    public boolean started;

    public ListenerTickScheduler() {
    }

    @Override
    public void addListener(TickListener listener) {
        this.listeners.add(new WeakReference(listener));

        if (this.started) {
            // The return value is ignored here, so an immediate tick never stops delivery to other
            // listeners.
            listener.onTick();
        }
    }

    @Override
    public void removeListener(TickListener listener) {
        // The matcher accepts both entries that hold this listener and entries whose referent has
        // been cleared.
        q.a(this.listeners, new ListenerMatcher(listener));
    }

    @Override
    public void run() {
        this.started = true;

        final List<WeakReference<TickListener>> listeners = this.listeners;

        Iterator<WeakReference<TickListener>> iter = listeners.iterator();

        // drops cleared listeners; stops as soon as one reports it handled the tick
        while (iter.hasNext()) {
            TickListener listener = iter.next().get();

            if (listener == null) {
                iter.remove();
            } else if (listener.onTick()) {
                // Listeners after the one that handled the tick are not called, and cleared
                // entries after it are not pruned on this pass.
                break;
            }
        }
    }

    @Override
    public void restartTimer() {
        this.handler.removeCallbacksAndMessages(null);
        // postDelayed takes milliseconds, so the tick comes 9,000,000 ms, which is two and a half
        // hours, after the restart.
        this.handler.postDelayed(this, 9000000);
        this.started = false;
    }
}
