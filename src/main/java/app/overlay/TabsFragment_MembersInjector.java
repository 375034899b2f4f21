/*
 * Sets the section tracker field of a BackHandlerFragment during injection.
 */
package app.overlay;

import app.analytics.SectionTracker;

public final class TabsFragment_MembersInjector {
    public static void injectHelper(BackHandlerFragment fragment, SectionTracker sectionTracker) {
        fragment.sectionTracker = sectionTracker;
    }
}
