/*
 * Converts a list of search results into channel filter items. It delegates to the view model
 * obtained from the repository, using the settings and permissions captured at construction.
 * Ordering and filtering are whatever toFilterItems does with those arguments.
 */
package app.search;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelFilterItem;
import app.content.SearchResult;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchResultsMapper extends Lambda implements Function1 {

	public final PopularSearchesFetcher repository;
	public final Settings sourceList;
	public final SessionPermissions filter;

	public final List<ChannelFilterItem> invoke(List<SearchResult> set) {
		// The view model is fetched from the repository on each call, not when the mapper is
		// built.
		final SearchViewModel viewModel = repository.getViewModel();
		final List<SearchResult> results = set;
		final Settings sorting = sourceList;
		final SessionPermissions settings =
				filter;
		return viewModel.toFilterItems(results, sorting, settings);
	}

	@Override public Object invoke(Object o) {
		return invoke((List) o);
	}

	public SearchResultsMapper(
			PopularSearchesFetcher repository, Settings sourceList,
			SessionPermissions filter) {
		super(1);
		this.repository = repository;
		this.sourceList = sourceList;
		this.filter = filter;
	}
}
