package app.settings.handlers;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoiceSearchAction extends Lambda implements Function0 {
    public final SearchActivity activity;

    @Override
    public Object invoke() {
        startVoiceInput();
        return Unit.INSTANCE;
    }

    /**
     * Marks the search as a voice search and sets mode 1 before the spoken text is searched, so the
     * mode is already set when that search starts.
     */
    public final void startVoiceInput() {
        activity.getSearchEvents().setSearchType("voice");
        SearchActivity.setMode(activity, 1);
        SearchActivity.startVoiceSearch(activity);
    }

    public VoiceSearchAction(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }
}
