/*
 * Restores the search screen after recreation and applies a pending voice request. A stored Bundle
 * is handed to SearchStateRestoreRunnable, posted on the results list, then cleared. A pending
 * voice request is cleared and sets the mode according to voice availability.
 */
package app.settings.handlers;

import android.os.Bundle;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchSavedStateAction extends Lambda implements Function0 {
    public final SearchActivity activity;

    @Override
    public Object invoke() {
        applySavedState();
        return Unit.INSTANCE;
    }

    public final void applySavedState() {
        Bundle savedState = SearchActivity.getSavedState(this.activity);
        if (savedState != null) {
            // Posting runs the restore later on the list's message queue, rather than immediately.
            // The saved state is cleared right after, so a second call does not post it again.
            SearchActivity.getBinding(this.activity).searchResultsList.post(new SearchStateRestoreRunnable(savedState, this));
            SearchActivity.setSavedState(this.activity, null);
        }

        if (SearchActivity.isVoiceRequested(this.activity)) {
            SearchActivity.setVoiceRequested(this.activity, false);
            // Mode 1 is used when voice is available, otherwise mode 4. The flag is reset first,
            // so the request is handled only once.
            SearchActivity.setMode(this.activity,
                    SearchActivity.isVoiceAvailable(this.activity) ? 1 : 4);
        }
    }

    public SearchSavedStateAction(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }
}
