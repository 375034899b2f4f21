/*
 * Cleans a SearchResults response. TV programs are first reduced to the first occurrence of each
 * id; then, when an exclusion list is given, programs on stations marked disallowPlay are dropped.
 * Movies and series are kept, deduplicated by id the same way, only when the permissions allow
 * VOD; otherwise that list is empty. A new SearchResults is built from the two lists, and the
 * input response is not modified.
 */
package app.search;

import app.account.model.SessionPermissions;
import app.content.MoviesAndSeriesSearchResult;
import app.content.MoviesAndSeriesSearchResultList;
import app.content.SearchResults;
import app.content.TVProgramSearchResult;
import app.content.TVProgramSearchResultList;
import app.settings.model.StationExclusion;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SearchResultDeduplicator extends Lambda<SearchResults> implements
        Function1<SearchResults, SearchResults> {

    public final SessionPermissions settings;
    public final List excluded;

    @Override
    public final SearchResults invoke(SearchResults response) {
        // drop TV programs with an id already seen
        Iterable tvPrograms = response.getTvPrograms().getEntries();
        HashSet seen = new HashSet<>();
        ArrayList uniqueTvPrograms = new ArrayList<>();
        for (Object entry : tvPrograms) {
            // HashSet.add returns false for an id already present, so only the first program with
            // each id survives, in original order: ids a, b, a keep the first a and then b.
            if (seen.add(((TVProgramSearchResult) entry).getId())) {
                uniqueTvPrograms.add(entry);
            }
        }

        ArrayList filteredTvPrograms;
        // A null exclusion list skips station filtering and keeps the deduplicated list as it is.
        if (excluded != null) {
            // stations on which playback is disallowed
            HashSet excludedStations = new HashSet<>();
            for (StationExclusion exclusion : (List<StationExclusion>) excluded) {
                String stationId;
                // Comparing against Boolean true makes a null disallowPlay count as allowed; only
                // stations whose flag is exactly true are excluded.
                if (Intrinsics.areEqual(exclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                    stationId = exclusion.getStationId();
                } else {
                    stationId = null;
                }

                // Exclusions without a station id are ignored.
                if (stationId != null) {
                    excludedStations.add(stationId);
                }
            }

            filteredTvPrograms = new ArrayList<>();
            Iterator iterator = uniqueTvPrograms.iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                // Null ids never enter the set, so a program with a null station id is always
                // kept.
                if (!excludedStations.contains(((TVProgramSearchResult) entry).getStationId())) {
                    filteredTvPrograms.add(entry);
                }
            }
        } else {
            filteredTvPrograms = uniqueTvPrograms;
        }

        TVProgramSearchResultList tvProgramsSearchResultList = new TVProgramSearchResultList(filteredTvPrograms);
        MoviesAndSeriesSearchResultList moviesAndSeriesSearchResultList;
        // Without VOD the movies list is replaced by an empty one, even if the server returned
        // entries.
        if (settings.getHasVod()) {
            MoviesAndSeriesSearchResultList result = response.getMoviesAndSeries();
            Iterable movies;
            List uniqueMovies;
            // A missing movies section or a null entry list gives an empty list instead of an
            // error.
            if (result != null && (movies = result.getEntries()) != null) {
                HashSet seenMovies = new HashSet<>();
                ArrayList moviesList = new ArrayList<>();
                uniqueMovies = moviesList;
                for (Object entry : movies) {
                    if (seenMovies.add(((MoviesAndSeriesSearchResult) entry).getId())) {
                        moviesList.add(entry);
                    }
                }
            } else {
                uniqueMovies = CollectionsKt.emptyList();
            }
            moviesAndSeriesSearchResultList = new MoviesAndSeriesSearchResultList(uniqueMovies);
        } else {
            moviesAndSeriesSearchResultList = new MoviesAndSeriesSearchResultList(CollectionsKt.emptyList());
        }
        return new SearchResults(moviesAndSeriesSearchResultList, tvProgramsSearchResultList);
    }

    public SearchResultDeduplicator(List excluded, SessionPermissions settings) {
        super(1);
        this.excluded = excluded;
        this.settings = settings;
    }
}
