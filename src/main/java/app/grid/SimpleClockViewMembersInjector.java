/*
 * Static setters that place a TickScheduler into a SimpleClockView's contentTicker field and a
 * TimeProvider into its timeProvider field. Each setter only assigns, so the view keeps whichever
 * value was passed last, null included.
 */
package app.grid;

import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.view.component.SimpleClockView;

import dagger.MembersInjector;

public final class SimpleClockViewMembersInjector {
    public static void injectLoader(SimpleClockView simpleClockView, TickScheduler tickScheduler) {
        simpleClockView.contentTicker = tickScheduler;
    }

    public static void injectListener(SimpleClockView simpleClockView, TimeProvider timeProvider) {
        simpleClockView.timeProvider = timeProvider;
    }
}
