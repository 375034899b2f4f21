/*
 * Static setters that store a SessionManager in a PageFragment's sessionManager field and a
 * SectionTracker in its sectionTracker field.
 */
package app.home.live;

import app.analytics.SectionTracker;
import app.login.session.SessionManager;

import dagger.MembersInjector;

public final class AnonymousPlayerFragmentMembersInjector {

    public static void setPlayerViewModel(PageFragment instance, SessionManager router) {
        instance.sessionManager = router;
    }

    public static void setPlayerBinding(PageFragment instance, SectionTracker tracker) {
        instance.sectionTracker = tracker;
    }
}
