/*
 * Defines the asynchronous watchlist operations: membership check, add, delete, paged fetch and
 * batch counts, each returning an ObservableFuture. DefaultImpls supplies the default-argument
 * bridge for getWatchList.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;
import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

public interface WatchlistApi {
    ObservableFuture<Boolean> isInWatchlist(String titleId);

    ObservableFuture<Unit> addToWatchlist(String contentId, int sourceId, String assetType, String assetId, String seriesId, String seasonId);

    ObservableFuture<Unit> deleteFromWatchlist(String titleId, String mediaGroupId);

    ObservableFuture<List<ChannelStreamItem>> getWatchList(int pageSize, Map<String, String> filters, boolean reloadCache);

    ObservableFuture<Pair<String, Integer>> getWatchlistCounts(List<String> ids);

    public static final class DefaultImpls {
        /**
         * Bit 4 of i2 marks z as omitted and replaces it with false. A non-null obj is a super
         * call with defaults, which is rejected with UnsupportedOperationException.
         */
        public static ObservableFuture getWatchListWithDefaults(WatchlistApi __this, int i, Map map, boolean z, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWatchList");
            }
            if ((i2 & 4) != 0) {
                z = false;
            }
            return __this.getWatchList(i, map, z);
        }
    }
}
