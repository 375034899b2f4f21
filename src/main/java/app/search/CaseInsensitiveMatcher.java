/*
 * A predicate that tests whether a string equals the stored query ignoring case; the Object
 * overload casts its argument and boxes the boolean result.
 */
package app.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CaseInsensitiveMatcher extends Lambda implements Function1 {
	public final String query;

	@Override public Object invoke(Object o) {
		return invoke((String) o);
	}

	public final boolean invoke(String it) {
		// With ignoreCase true, "News" matches "news"; a null argument matches only a null query.
		return StringsKt.equals(it, this.query, true);
	}

	public CaseInsensitiveMatcher(String query) {
		super(1);
		this.query = query;
	}
}
