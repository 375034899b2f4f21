/*
 * Maps a watchlist result to its watchlist id.
 */
package app.watchlist2;

import app.watchlist.model.MicroServiceWatchlistResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExtractTitleId extends Lambda<String>
        implements Function1<MicroServiceWatchlistResult, String> {
    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    public static final ExtractTitleId INSTANCE = new ExtractTitleId();

    public ExtractTitleId() {
        super(1);
    }

    @Override
    public final String invoke(MicroServiceWatchlistResult result) {
        return result.getWatchlistId();
    }
}
