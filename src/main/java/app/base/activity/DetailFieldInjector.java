/*
 * Static helpers that each store one dependency into a matching public field of a BaseActivity,
 * replacing any earlier value. Several fields carry names that differ from the type they receive:
 * interactionTracker takes a TickScheduler, navigationController a SessionManager and eventBus a
 * StreamConnectionManager. Code reading those fields gets these types.
 */
package app.base.activity;

import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.mqtt.connect.StreamConnectionManager;
import app.prefs2.PrefsReader;
import app.state.StoreRegistry;
import app.ticker2.TickScheduler;
import service.api.UserSession;

public final class DetailFieldInjector {
    /**
     * No null check is made, so passing null leaves the field null.
     */
    public static void bindInteractionTracker(BaseActivity activity, TickScheduler tickScheduler) {
        activity.interactionTracker = tickScheduler;
    }

    public static void bindFocusTracker(BaseActivity activity, ActivityTracker focusTracker) {
        activity.focusTracker = focusTracker;
    }

    public static void bindNavigationController(BaseActivity activity, SessionManager sessionManager) {
        activity.navigationController = sessionManager;
    }

    public static void bindUserSession(BaseActivity activity, UserSession userSession) {
        activity.userSession = userSession;
    }

    public static void bindStateStore(BaseActivity activity, StoreRegistry stateSaver) {
        activity.stateSaver = stateSaver;
    }

    public static void bindPreferences(BaseActivity activity, PrefsReader preferences) {
        activity.preferences = preferences;
    }

    public static void bindEventBus(BaseActivity activity, StreamConnectionManager eventBus) {
        activity.eventBus = eventBus;
    }
}
