/*
 * Poster item for a search result. Besides the poster fields, it carries a channel number, a lock
 * flag, a search term and three result objects: a movies-and-series result, a TV-program result
 * and a general SearchResult. The mask constructor fills in Kotlin default arguments and then
 * delegates to the full constructor.
 */
package app.channels.list;

import app.content.MoviesAndSeriesSearchResult;
import app.content.SearchResult;
import app.content.TVProgramSearchResult;
import app.image.ImageUrl;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelFilterItem extends PosterViewModel {
    public final Integer channelNumber;
    public final MoviesAndSeriesSearchResult filter;
    public final boolean isLocked;
    /**
     * Holds the TVProgramSearchResult that the constructor receives as sortOrder.
     */
    public final TVProgramSearchResult sortOrder;
    public final SearchResult sortOption;
    public final String searchTerm;

    public ChannelFilterItem(String id, ImageUrl imageUrl, String title, Integer channelNumber, boolean isLocked, MoviesAndSeriesSearchResult filter, TVProgramSearchResult sortOrder, SearchResult sortOption, String subtitle, boolean showTitle, String searchTerm, Integer index, Long time, boolean showBadge, String contentType, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: bit 0x100 nulls the subtitle, 0x200 forces showTitle to
        // true, 0x400 nulls searchTerm, 0x800 nulls index and 0x1000 nulls time; all other
        // arguments pass through unchanged. For example, mask 0x300 gives a null subtitle and
        // showTitle true, whatever values were passed.
        this(id, imageUrl, title, channelNumber, isLocked, filter, sortOrder, sortOption, (mask & 0x100) != 0 ? null : subtitle, (mask & 0x200) != 0 ? true : showTitle, (mask & 0x400) != 0 ? null : searchTerm, (mask & 0x800) != 0 ? null : index, (mask & 0x1000) != 0 ? null : time, showBadge, contentType);
    }

    public ChannelFilterItem(String id, ImageUrl imageUrl, String title, Integer channelNumber, boolean isLocked, MoviesAndSeriesSearchResult filter, TVProgramSearchResult sortOrder, SearchResult sortOption, String subtitle, boolean showTitle, String searchTerm, Integer index, Long time, boolean showBadge, String contentType) {
        // selected is always false for this item. The key is what the search lanes take their item
        // ids (and so their selection) from: a programme on TV and the same title on demand share
        // the content id, so a result with an event id is keyed by it.
        super(id, imageUrl, title, false, subtitle, showTitle, false,
                sortOption != null && sortOption.getEventId() != null ? sortOption.getEventId() : id, contentType, showBadge);
        this.channelNumber = channelNumber;
        this.isLocked = isLocked;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.sortOption = sortOption;
        this.searchTerm = searchTerm;
    }

    public final Integer getChannelNumber() {
        return this.channelNumber;
    }

    public final TVProgramSearchResult getSortOrder() {
        return this.sortOrder;
    }

    public final SearchResult getSortOption() {
        return this.sortOption;
    }

    public final String getSearchTerm() {
        return this.searchTerm;
    }

    public final MoviesAndSeriesSearchResult getFilter() {
        return this.filter;
    }

    public final boolean isLocked() {
        return this.isLocked;
    }
}
