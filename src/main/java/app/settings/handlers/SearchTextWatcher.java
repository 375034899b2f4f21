package app.settings.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

/**
 * Searches as the user types: each change of the input submits the text. The view model skips a
 * query equal to the one it already searched, so an explicit submit of the same text adds nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        activity.onSearchSubmitted();
    }
}
