/*
 * Applies a saved search Bundle on a later UI pass. It restores the section tracker, sets the mode
 * from the "focus" int, and gives the input and microphone the saved "inputAlpha". It reaches the
 * activity through the owning SearchSavedStateAction.
 */
package app.settings.handlers;

import android.os.Bundle;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

public final class SearchStateRestoreRunnable implements Runnable {
    public final Bundle bundle;
    public final SearchSavedStateAction owner;

    @Override
    public final void run() {
        SearchActivity.getSectionTracker(owner.activity).restoreState(bundle);
        SearchActivity.setMode(owner.activity, bundle.getInt("focus"));
        // Bundle.getFloat returns 0 for a missing key, which makes both views fully transparent.
        float alpha = bundle.getFloat("inputAlpha");
        SearchActivity.getBinding(owner.activity).searchInput.setAlpha(alpha);
        SearchActivity.getBinding(owner.activity).microphone.setAlpha(alpha);
    }

    public SearchStateRestoreRunnable(Bundle bundle, SearchSavedStateAction owner) {
        this.bundle = bundle;
        this.owner = owner;
    }
}
