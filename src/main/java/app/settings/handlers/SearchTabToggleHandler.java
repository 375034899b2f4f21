/*
 * Property-change callback that switches search modes by input focus. Without focus, mode 5 or 6
 * becomes 4; with focus, mode 4 becomes 1.
 */
package app.settings.handlers;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

public final class SearchTabToggleHandler extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final SearchActivity activity;

    public SearchTabToggleHandler(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(androidx.databinding.Observable observable, int id) {
        // Focus is read once, so both checks use the same value and one call cannot chain 5→4→1.
        // For example, unfocused in mode 6 ends in 4, focused in mode 4 ends in 1, and focused in
        // mode 6 stays 6.
        boolean isInputFocused = SearchActivity.isInputFocused(activity);

        if (!isInputFocused
                && (SearchActivity.getMode(activity) == 6 || SearchActivity.getMode(activity) == 5)) {
            SearchActivity.setMode(activity, 4);
        }

        if (isInputFocused && SearchActivity.getMode(activity) == 4) {
            SearchActivity.setMode(activity, 1);
        }
    }
}
