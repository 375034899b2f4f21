/*
 * Contract for a stateful search reporter: query, type and active flag are set beforehand and used
 * when sendSearchEvent reports results. DefaultImpls holds the static helper used when the section
 * argument is omitted.
 */
package app.analytics.events;

public interface SearchEvents {


    void sendSearchEvent(int searchResultsCount, String action, String section);

    void setSearchQuery(String query);

    void setSearchActive(boolean active);

    void setSearchType(String type);

    final class DefaultImpls {

        // Default-argument bridge: when bit 4 of the mask is set, the section is left out.
        public static void sendSearchEvent$default(SearchEvents events, int searchResultsCount, String action,
                                                   String section, int mask, Object marker) {
            // A non-null marker signals a super call, which this helper rejects instead of
            // forwarding.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendSearchEvent");
            }
            events.sendSearchEvent(searchResultsCount, action, (mask & 4) != 0 ? null : section);
        }
    }
}
