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
     * Emits "voice" on the error events and sets mode 1 before voice search starts, so the mode is
     * already set when voice input begins.
     */
    public final void startVoiceInput() {
        activity.getErrorEvents().emit("voice");
        SearchActivity.setMode(activity, 1);
        SearchActivity.startVoiceSearch(activity);
    }

    public VoiceSearchAction(SearchActivity activity) {
        super(0);
        this.activity = activity;
    }
}
