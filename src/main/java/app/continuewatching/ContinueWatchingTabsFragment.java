/*
 * Hosts two tabs, continue watching and watchlist, on top of BackHandlerFragment. onCreate picks
 * the initial tab index from the "extra_initial_tab" argument, and onStart builds the labelled tab
 * list before the superclass start runs. createTab makes each tab's fragment together with its tag
 * and reports the section to the tracker, while getTabTag returns the same tags, so the two
 * switches must stay in step.
 */
package app.continuewatching;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.overlay.BackHandlerFragment;
import app.overlay.TabItem;

/**
 * Two tabs: type 0 is continue watching and type 1 is watchlist. Any other type throws in both
 * createTab and getTabTag.
 */
public final class ContinueWatchingTabsFragment extends BackHandlerFragment {

    public ContinueWatchingTabsFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, or without the key, the initial tab index is 0.
        int index = 0;
        bundle = this.getArguments();
        if (bundle != null) {
            index = bundle.getInt("extra_initial_tab", 0);
        }

        // The index is passed to selectTab before onStart supplies the tab list.
        this.selectTab(index);
    }

    @Override
    public void onStart() {
        Context context = this.getContext();
        if (context == null) {
            throw new IllegalStateException("onStart called on detached context");
        }

        int continue_watching = R.string.saved_label_continue_watching;
        // Tabs are built before the superclass call. Their type ids must match the cases in
        // createTab and getTabTag.
        TabItem[] tabs = new TabItem[]{new TabItem(0, context.getString(continue_watching)), new TabItem(1, context.getString(R.string.saved_label_watchlist))};
        this.setTabs(kotlin.collections.CollectionsKt.listOf(tabs));
        super.onStart();
    }

    @Override
    public kotlin.Pair<androidx.fragment.app.Fragment, String> createTab(TabItem tab) {
        switch (tab.getType()) {
            case 0:
                // Every creation of this tab's fragment also reports the saved-content
                // continue-watching section to the section tracker.
                SectionTracker.SectionTrackerDefaults.updateLayoutSectionAndTrack(this.getSectionTracker(), AppSection.Companion.getSavedContent(), AppSection.Companion.getContinueWatching(), null, 4, null);
                // The tag here must equal getTabTag's result for type 0, and likewise for type 1
                // below.
                return kotlin.TuplesKt.to(new ContinueWatchingFragment(), "continue watching");
            case 1:
                SectionTracker.SectionTrackerDefaults.updateLayoutSectionAndTrack(this.getSectionTracker(), AppSection.Companion.getSavedContent(), AppSection.Companion.getWatchlist(), null, 4, null);
                return kotlin.TuplesKt.to(new WatchlistFragment(), "watchlist");
            default:
                throw new IllegalStateException("Unknown tab item (" + tab + ")");
        }
    }

    @Override
    public String getTabTag(TabItem tab) {
        switch (tab.getType()) {
            case 0:
                return "continue watching";
            case 1:
                return "watchlist";
            default:
                throw new IllegalStateException("Unknown tab item (" + tab + ")");
        }
    }

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
