/*
 * Removes one term from the stored search history and completes the future with the resulting
 * list. Preferences are written only when the term was present, and any failure completes the
 * future with the error instead.
 */
package app.search;

import app.prefs2.PrefsReader;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryRemover implements Runnable {

	public final ConcreteMutableObservableFuture future;
	public final SearchViewModel owner;
	public final String term;

	@Override public final void run() {
		try {
			List history = (List) SearchViewModel.getPreferences(owner).get("searchHistory", List.class);
			if (history == null) {
				history = new ArrayList();
			}

			// List.remove(Object) drops only the first equal entry, so a term stored twice leaves
			// one copy behind.
			if (((List)history).remove(term)) {
				PrefsReader.Editor edit = SearchViewModel.getPreferences(owner).edit();
				edit.put("searchHistory", history, List.class);
				edit.commit();
			}

			// The list is delivered whether or not it changed, so observers get the current
			// history either way.
			this.future.onResult(history);
		} catch (Throwable error) {
			this.future.onResult(error);
		}
	}

	public SearchHistoryRemover(ConcreteMutableObservableFuture future, SearchViewModel owner, String term) {
		this.future = future;
		this.owner = owner;
		this.term = term;
	}
}
