/*
 * Listeners are called synchronously on the caller's thread in the order they were added. Only
 * WebSession events also involve the ListingStore delegate, which sees each session before any
 * listener does.
 */
package app.callback.dispatch;

import app.account.model.WebSession;
import app.analytics.AnalyticsListener;
import app.analytics.PlaybackEvent;
import app.analytics.ViewEvent;
import app.listing.manager.ListingStore;

import java.util.ArrayList;
import java.util.List;

// 回调分发器
// 可以添加多个监听器, 并把事件分发给所有的监听器
public final class CallbackDispatcher {

    // 持有监听器的list
    public final List<AnalyticsListener> listeners;

    public final ListingStore delegate;

    public CallbackDispatcher(final ListingStore delegate) {
        this.delegate = delegate;
        this.listeners = new ArrayList<>();
    }

    /**
     * There is no duplicate check, so a listener added twice receives every event twice. Adding a
     * listener from inside a dispatch makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public final void addListener(final AnalyticsListener analyticsListener) {
        this.listeners.add(analyticsListener);
    }

    /**
     * onFilterChanged runs before the loop, so listeners are called only after it returns, and if
     * it throws, no listener sees the session.
     */
    public final void dispatch(final WebSession session) {
        this.delegate.onFilterChanged(session);
        for (final AnalyticsListener listener : this.listeners) {
            listener.track(session);
        }
    }

    public final void dispatch(final PlaybackEvent playbackEvent) {
        for (final AnalyticsListener listener : this.listeners) {
            listener.track(playbackEvent);
        }
    }

    public final void dispatch(final ViewEvent viewEvent) {
        for (final AnalyticsListener listener : this.listeners) {
            listener.track(viewEvent);
        }
    }
}
