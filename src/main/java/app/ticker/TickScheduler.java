package app.ticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls a series of predetermined events at fixed intervals.
 */
public interface TickScheduler {

    /**
     * Schedule a callback to be run at every tick interval until it is
     * cancelled. The callback will be called from the main thread. To cancel
     * it, pass the same tag value to {@link #cancel(Object)}.
     * @param tag  Used to reference the operation in the cancel call.
     * @param callback  Callback to run at a later time.
     */
    void schedule(Object tag, Function0<Unit> callback);

    /**
     * Like {@link #schedule(Object, Function0)}, but runs the callback every
     * {@code key} milliseconds. Calls with the same key share one interval.
     * @see #schedule(Object, Function0)
     * @param tag  Used to reference the operation in cancel and cancelAll calls.
     * @param key  Used to group distinct callbacks into the same interval group.
     *             Also the interval in ms at which the callback is called.
     * @param callback  Callback to run at a later time.
     */
    void schedule(Object tag, int key, Function0<Unit> callback);

    /**
     * Cancel a previously scheduled callback, with or without a key.
     * @param tag  The value passed into
     *             {@link #schedule(Object, Function0)} or
     *             {@link #schedule(Object, int, Function0)}.
     */
    void cancel(Object tag);

    /**
     * Like {@link #cancel(Object)}, but the tag value is passed into
     * {@link #schedule(Object, int, Function0)}.
     *
     * @see #cancel(Object)
     * @param tag  The value passed into the corresponding schedule function.
     * @param key The key value passed into the corresponding schedule function.
     */
    void cancel(Object tag, int key);

    /**
     * Cancel a callback scheduled with a key, at any interval.
     * @param tag  The value passed into
     *             {@link #schedule(Object, int, Function0)}.
     */
    void cancelAll(Object tag);

}
