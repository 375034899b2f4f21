/*
 * Records a submitted query in the search history on whichever thread runs it, then completes the
 * given future with Unit. If the repository call throws, the future is completed with the
 * throwable instead, so the caller learns of the failure through the future rather than from the
 * executor.
 */
package app.catalog.search;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import app.catalog.screens.search.SearchViewModel;

public final class SubmitRunnable implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final SearchViewModel owner;
    public final String query;

    public SubmitRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, SearchViewModel searchViewModel, String query) {

        this.future = concreteMutableObservableFuture;
        this.owner = searchViewModel;
        this.query = query;
    }

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            this.owner.getSearchRepository().addToSearchHistory(this.query);
            future.onResult(Unit.INSTANCE);
        } catch (Throwable e) {
            this.future.onResult(e);
        }
    }
}
