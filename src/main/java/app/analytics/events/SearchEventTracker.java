/*
 * Holds the current search state, namely type, query and an active flag, set through its setters.
 * When sendSearchEvent is called, it reports that state as a "search.action" event along with the
 * result count, the action taken, the origin section path and an optional target section. Nothing
 * is sent until setSearchActive(true) is called, and none of the state is reset after sending.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.analytics.SectionTracker;
import app.callback.dispatch.CallbackDispatcher;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class SearchEventTracker implements SearchEvents {

    public final CallbackDispatcher sink;

    public final SectionTracker commonProperties;

    public String searchType;

    public String searchQuery;

    /**
     * Starts false, so each sendSearchEvent call is ignored until a setter turns it on.
     */
    public boolean searchActive;

    public SearchEventTracker(CallbackDispatcher sink, SectionTracker commonProperties) {

        this.sink = sink;
        this.commonProperties = commonProperties;
        this.searchType = "text";
        this.searchQuery = "";
    }

    @Override
    public void sendSearchEvent(int searchResultsCount, String action, String section) {
        if (searchActive) {
            // "search.origin" reads the shared section path at send time, not the path from when
            // the search began.
            HashMap<String, String> params = MapsKt.hashMapOf(TuplesKt.to("search.query", searchQuery),
                    TuplesKt.to("search.found", String.valueOf(searchResultsCount)),
                    TuplesKt.to("search.origin", commonProperties.getSectionPath()),
                    TuplesKt.to("search.type", searchType),
                    TuplesKt.to("search.afteraction", action),
                    TuplesKt.to("page.category1", "Search"));
            // A null section is omitted rather than stored as a null value.
            if (section != null) {
                params.put("search.aftersection", section);
            }
            sink.dispatch(new PlaybackEvent("search.action", params));
        }
    }

    @Override
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void setSearchActive(boolean b) {
        this.searchActive = b;
    }
}
