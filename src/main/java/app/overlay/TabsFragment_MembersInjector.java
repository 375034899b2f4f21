package app.overlay;

import app.analytics.SectionTracker;

public final class TabsFragment_MembersInjector implements dagger.MembersInjector<BackHandlerFragment> {
    /**
     * Sets the tracker directly, replacing any earlier one.
     */
    public static void injectHelper(BackHandlerFragment fragment, SectionTracker sectionTracker) {
        fragment.sectionTracker = sectionTracker;
    }
}
