/*
 * Extracts the title of each entry's content from a popular searches response, in entry order, as
 * a list of strings. It holds no state, so the single INSTANCE is shared.
 */
package app.search;

import app.content.PopularSearchResponseEntry;
import app.content.PopularSearchesResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PopularSearchNameExtractor extends Lambda<List<? extends String>>
		implements Function1<PopularSearchesResponse, List<? extends String>> {

	public static final PopularSearchNameExtractor INSTANCE = new PopularSearchNameExtractor();

	@Override public final List<String> invoke(PopularSearchesResponse response) {
		List<PopularSearchResponseEntry> entries = response.getEntries();
		// Presizes the list to the entry count, or to 10 if entries is not a Collection. Titles
		// are added as returned, so null titles are kept.
		ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
		for (PopularSearchResponseEntry entry : entries) {
			names.add(entry.getContent().getTitle());
		}
		return names;
	}

	public PopularSearchNameExtractor() {
		super(1);
	}
}
