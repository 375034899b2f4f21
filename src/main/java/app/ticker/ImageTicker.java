/*
 * Runs repeating callbacks on the main looper. Unkeyed pairs in pending share a single chain that
 * runs them every 15,000 ms. Keyed pairs are grouped in keyedPending by key, which is also that
 * group's period in ms, and keyScheduled marks keys whose chain is already posted. A chain ends
 * when its list is found empty: tick clears tickPending, tickKey drops the key's entries, and the
 * next schedule call starts a new chain. Public entry points assert the main thread, and the
 * posted ticks run there too.
 */
package app.ticker;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import app.rating2.threading.ThreadGuard;
import app.util.CollectionUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ImageTicker implements TickScheduler {

    public final List<Pair<Object, Function0<Unit>>> pending = new ArrayList<>();
    public final SparseArray<List<Pair<Object, Function0<Unit>>>> keyedPending = new SparseArray<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SparseBooleanArray keyScheduled;  // Solely for keyed events.
    public final List<Pair<Object, Function0<Unit>>> tickBuffer;
    /**
     * True while an unkeyed tick is posted; schedule posts only when it is false.
     */
    public boolean tickPending;

    static {
        new Companion(null);
    }

    public ImageTicker() {
        keyScheduled = new SparseBooleanArray();
        new Random();
        tickBuffer = new ArrayList<>(16);
    }

    @Override
    public void schedule(Object tag, Function0<Unit> callback) {
        ThreadGuard.instance.assertMainThread();
        if (!tickPending) {
            tickPending = true;
            // Example: the first schedule at time t posts a tick for t + 15 s, and further calls
            // before then only append.
            handler.postDelayed(new ActionRunnable(new TickImagesReference(this)), 15000);
        }
        pending.add(new Pair<>(tag, callback));
    }

    @Override
    public void cancelAll(Object tag) {
        ThreadGuard.instance.assertMainThread();
        SparseArray<List<Pair<Object, Function0<Unit>>>> keyedPending = this.keyedPending;
        int size = keyedPending.size();
        int index = 0;
        while (index < size) {
            List<Pair<Object, Function0<Unit>>> value = keyedPending.valueAt(index);
            // Lists left empty stay in keyedPending until tickKey removes them.
            CollectionsKt.removeAll(value, new AllKeysTagFilter(tag));
            index++;
        }
    }

    @Override
    public void cancel(Object tag) {
        ThreadGuard.instance.assertMainThread();
        CollectionUtils.removeFirstMatching(pending, new TagFilter(tag));
        // Callers cancel their keyed ticks by tag alone too, so those go at every key.
        cancelAll(tag);
    }

    @Override
    public void schedule(Object tag, int key, Function0<Unit> callback) {
        ThreadGuard.instance.assertMainThread();
        List<Pair<Object, Function0<Unit>>> pending = this.keyedPending.get(key);
        if (pending == null) {
            pending = new ArrayList<>();
            this.keyedPending.put(key, pending);
        }

        // Example: schedule(a, 500, f) posts a tick 500 ms out; schedule(b, 500, g) before it
        // fires only appends, and both then run every 500 ms.
        if (!keyScheduled.get(key)) {
            keyScheduled.put(key, true);
            handler.postDelayed(new KeyTickRunnable(this, key), key);
        }

        pending.add(new Pair<>(tag, callback));
    }

    @Override
    public void cancel(Object tag, int key) {
        ThreadGuard.instance.assertMainThread();
        List<Pair<Object, Function0<Unit>>> pending = this.keyedPending.get(key);
        if (pending != null) {
            // Only the list changes; the key's chain keeps running until tickKey finds the list
            // empty.
            CollectionsKt.removeAll(pending, new KeyTagFilter(tag));
        }
    }

    public final void tick() {
        // Iterating a copy lets callbacks cancel themselves without a
        // ConcurrentModificationException.
        for (Pair<Object, Function0<Unit>> pair : new ArrayList<>(pending)) {
            pair.getSecond().invoke();
        }

        if (pending.isEmpty()) {
            // Reset so that the next schedule call posts a new chain.
            tickPending = false;
        } else {
            handler.postDelayed(new ActionRunnable(new TickImagesLambda(this)), 15000);
        }
    }

    public final void tickKey(int key) {
        List<Pair<Object, Function0<Unit>>> pending = keyedPending.get(key);
        if (pending == null) {
            keyScheduled.delete(key);
            return;
        }

        if (pending.isEmpty()) {
            // An emptied key costs one extra wake-up after its last cancel before its entries are
            // removed.
            keyedPending.remove(key);
            keyScheduled.delete(key);

        } else {
            // Copy to protect against Runnables removing themselves.
            this.tickBuffer.clear();
            tickBuffer.addAll(pending);
            List<Pair<Object, Function0<Unit>>> tickBuffer = this.tickBuffer;

            for (Pair<Object, Function0<Unit>> pair : tickBuffer) {
                pair.getSecond().invoke();
            }

            // Cleared after the run so the shared buffer holds no callback references between
            // ticks.
            this.tickBuffer.clear();
            handler.postDelayed(new KeyRetickRunnable(this, key), key);
        }
    }

    private static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
