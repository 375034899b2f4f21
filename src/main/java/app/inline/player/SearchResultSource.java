/*
 * Returns search results for a query, with an optional result count.
 */
package app.inline.player;

import android.content.Context;

import java.util.List;

public interface SearchResultSource {

    /**
     * Loading Holder creates its instance first, so this is always true.
     */
    public static final boolean initialized = Holder.instance != null;

    List<SearchResult> search(Context context, String query, Integer resultCount);

    final class Holder {
        public static final Holder instance = new Holder();
    }
}
