/*
 * Property-change callback that returns the search screen to mode 1 when there is no search text
 * and the mode is 5 or 6. Otherwise it leaves the mode unchanged.
 */
package app.settings.handlers;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

public final class SearchTabSelectHandler extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final SearchActivity activity;

    public SearchTabSelectHandler(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(androidx.databinding.Observable observable, int id) {
        // The observable and property id are not read, so any observed change triggers this check.
        if (!SearchActivity.hasSearchText(activity)
                && (SearchActivity.getMode(activity) == 5 || SearchActivity.getMode(activity) == 6)) {
            SearchActivity.setMode(activity, 1);
        }
    }
}
