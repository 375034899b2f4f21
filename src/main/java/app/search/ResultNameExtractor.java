/*
 * Maps a list of search results to their names in order, skipping results whose name is null. The
 * function is stateless and shared through INSTANCE.
 */
package app.search;

import app.content.SearchResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultNameExtractor extends Lambda implements Function1 {

	public static final ResultNameExtractor INSTANCE = new ResultNameExtractor();

	public final List<String> invoke(List<SearchResult> set) {
		List<String> names = new ArrayList<String>();
		Iterator<SearchResult> iterator = set.iterator();
		while (iterator.hasNext()) {
			String name = iterator.next().getName();
			// Because nulls are skipped, the output can be shorter than the input: three results
			// with one unnamed give two names.
			if (name != null) {
				names.add(name);
			}
		}
		return names;
	}

	@Override public Object invoke(Object o) {
		return invoke((List) o);
	}

	public ResultNameExtractor() {
		super(1);
	}
}
