/*
 * Reads the saved search history list from the view model's preferences and completes the future
 * with it. It uses an empty list when nothing is stored, or the thrown error if reading fails.
 */
package app.search;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SearchHistoryLoader implements Runnable {
	public final ConcreteMutableObservableFuture future;
	public final SearchViewModel owner;

	@Override public final void run() {
		try {
			ConcreteMutableObservableFuture future =
					this.future;
			List entries =
					(List) SearchViewModel.getPreferences(this.owner).get("searchHistory", List.class);
			// The fallback to an empty list means observers never receive null from this task.
			future.onResult(entries == null ? CollectionsKt.emptyList() : entries);
		} catch (Throwable error) {
			this.future.onResult(error);
		}

	}

	public SearchHistoryLoader(ConcreteMutableObservableFuture future, SearchViewModel owner) {
		this.future = future;
		this.owner = owner;
	}
}
