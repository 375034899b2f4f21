/*
 * Declares the Dagger AndroidInjector for UnAvailableWatchlistOptionActivity; its nested abstract
 * Builder takes the activity instance to inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.saved.UnAvailableWatchlistOptionActivity;

import dagger.android.AndroidInjector;

public interface UnavailableWatchlistOptionActivityInjector extends AndroidInjector<UnAvailableWatchlistOptionActivity> {
    abstract class Builder extends AndroidInjector.Builder<UnAvailableWatchlistOptionActivity> {}
}
