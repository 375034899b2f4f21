/*
 * Sets the repository ContinueWatchingFragment.onCreate requires for its loader; it must run
 * before onCreate.
 */
package app.continuewatching;

import app.continuewatching2.ContinueWatchingRepository;

public final class ContinueWatchingFragmentInjector {
    public static void injectViewModelFactory(ContinueWatchingFragment fragment, ContinueWatchingRepository viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
