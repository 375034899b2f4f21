/*
 * Caches a list of filter items in the view model together with the key they were produced for.
 */
package app.search;

import app.channels.list.ChannelFilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchHistorySaver extends Lambda implements Function1 {

	public final String userKey;
	public final SearchViewModel store;

	@Override public Object invoke(Object o) {
		saveResults((List) o);
		return Unit.INSTANCE;
	}

	public final void saveResults(List<ChannelFilterItem> results) {
		// Both fields are set under the view model's lock, so another block synchronizing on it
		// never sees new results paired with the old key, or the reverse.
		synchronized (store) {
			SearchViewModel.setCachedResults(store, results);
			SearchViewModel.setCacheKey(store, userKey);
		}
	}

	public SearchHistorySaver(SearchViewModel store, String userKey) {
		super(1);
		this.store = store;
		this.userKey = userKey;
	}
}
