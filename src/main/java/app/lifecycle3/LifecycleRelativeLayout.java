/*
 * A RelativeLayout that owns a DisposableManager and ties it to window attachment, with a stopped
 * flag guarding the changes of state. Items passed to track or release go straight to the manager.
 * Attaching clears the flag and calls start, which calls pauseAll. Detaching calls stop, which
 * calls destroyAll, and then sets the flag. refresh and reset drive the same two steps by hand,
 * each acting only from the opposite state, so repeated calls do nothing.
 */
package app.lifecycle3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.lifecycle.Refreshable;
import app.lifecycle.Registry;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class LifecycleRelativeLayout extends RelativeLayout implements Registry, Refreshable {
    public final DisposableManager lifecycleHelper = new DisposableManager();
    /**
     * Starts true, so a view that is not yet attached counts as stopped.
     */
    public boolean stopped = true;

    public LifecycleRelativeLayout(Context context) {
        // The 6 marks both attrs and defStyleAttr as defaulted, since 6 is 2 | 4.
        this(context, null, 0, 6, null);
    }

    public LifecycleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public LifecycleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public LifecycleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override // app.lifecycle.Registry
    public void release(LifecycleItem lifecycleItem) {
        this.lifecycleHelper.release(lifecycleItem);
    }

    @Override // app.lifecycle.Registry
    public <T extends LifecycleItem> T track(T t) {
        // Returns the same item, so registration can wrap the expression that creates it.
        this.lifecycleHelper.track(t);
        return t;
    }

    public boolean isStopped() {
        return this.stopped;
    }

    @Override
    public void refresh() {
        if (!isStopped()) {
            // The flag is set before stop, so a refresh made during stop finds the view stopped
            // and returns.
            setStopped(true);
            stop();
            return;
        }
    }

    @Override
    public void reset() {
        if (isStopped()) {
            setStopped(false);
            start();
            return;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setStopped(false);
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unlike refresh, this runs stop even when already stopped, for example after a refresh.
        stop();
        setStopped(true);
        super.onDetachedFromWindow();
    }

    public void start() {
        this.lifecycleHelper.pauseAll();
    }

    public void stop() {
        this.lifecycleHelper.destroyAll();
    }
}
