/*
 * Kotlin lambda that starts the search screen from the held DetailActivity, with
 * SearchActivity.Companion.intentFor building the Intent from the query.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;
import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchStarter extends Lambda implements Function1 {
    public final DetailActivity activity;

    @Override // Function1
    public Object invoke(Object query) {
        // The raw Function1 entry casts to String, so a non-String argument throws
        // ClassCastException.
        invoke((String) query);
        return Unit.INSTANCE;
    }

    public final void invoke(String query) {
        activity.startActivity(SearchActivity.Companion.intentFor(activity, query));
    }

    public SearchStarter(DetailActivity detailActivity) {
        super(1);
        activity = detailActivity;
    }
}
