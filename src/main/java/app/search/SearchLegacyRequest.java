/*
 * Builds and sends one legacy search request once station exclusions and session permissions are
 * known. The content types depend on whether the permissions allow VOD, and the time range comes
 * from the start time and the two hour offsets. The response is parsed into SearchResults and
 * handed to SearchResultDeduplicator, built with the same exclusions and permissions.
 */
package app.search;

import app.account.model.SessionPermissions;
import app.content.SearchResults;
import app.net.response.ResponseUtils;
import app.net.response.WrappedIOException;
import app.observable.ObservableFuture;
import app.settings.model.StationExclusion;

import com.ralrevex.horizongo.core.webservice.SearchService;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchLegacyRequest extends Lambda implements Function1 {

	public final SearchViewModel owner;
	public final String searchText;
	public final long startTime;
	public final int startOffsetHours;
	public final int endOffsetHours;
	public final boolean includeAdult;
	public final int pageSize;

	public final ObservableFuture<SearchResults> invoke(
			Pair<? extends List<StationExclusion>, SessionPermissions> exclusionsAndSettings) {
		final List<StationExclusion> stationExclusions = exclusionsAndSettings.component1();
		final SessionPermissions settings = exclusionsAndSettings.component2();
		final String includeTypes;
		// With VOD allowed, movies and series are searched; without it, providers are searched
		// instead. TV programs are included either way.
		if (settings.getHasVod()) {
			SearchViewModel.getCompanion();
			includeTypes = "moviesAndSeries,tvPrograms";
		} else {
			SearchViewModel.getCompanion();
			includeTypes = "providers,tvPrograms";
		}
		final SearchService service = SearchViewModel.getSearchService(owner);
		final String searchText = this.searchText;
		// time window around the start time, in milliseconds
		final long startWindow = startTime - startOffsetHours * 3600000L;
		// The L suffix makes the hour product long arithmetic, so large offsets do not overflow
		// int.
		final long endWindow = startTime + endOffsetHours * 3600000L;
		// The adult filter is sent as true when enabled and as null otherwise, while the plain
		// flag is sent in both cases.
		final Boolean adultFilter = this.includeAdult ? Boolean.valueOf(true) : null;
		final boolean includeAdult = this.includeAdult;
		// For start 1000000000 ms with offsets 2 and 3, the range is sent as
		// "992800000~1010800000". Parsing uses the view model's Moshi and config, and the
		// deduplicator is passed as the last argument to transform the parsed results.
		return ResponseUtils.createFuture(
				service.searchLegacy(searchText, startWindow + "~" + endWindow, includeTypes, pageSize,
						includeAdult, adultFilter),
				SearchResults.class, SearchViewModel.getMoshi(owner), SearchViewModel.getConfig(owner),
				new WrappedIOException(), false, null,
				new SearchResultDeduplicator(stationExclusions, settings));
	}

	@Override public Object invoke(Object o) {
		return invoke((Pair) o);
	}

	public SearchLegacyRequest(SearchViewModel owner, String searchText, long startTime, int
			startOffsetHours, int endOffsetHours, boolean includeAdult, int pageSize) {
		super(1);
		this.owner = owner;
		this.searchText = searchText;
		this.startTime = startTime;
		this.startOffsetHours = startOffsetHours;
		this.endOffsetHours = endOffsetHours;
		this.includeAdult = includeAdult;
		this.pageSize = pageSize;
	}
}
