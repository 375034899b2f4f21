/*
 * AndroidInjector for FeedFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.feed.screens.FeedFragment;
import dagger.android.AndroidInjector;

public interface SettingsInjector extends AndroidInjector<FeedFragment> {
    abstract class Builder extends AndroidInjector.Builder<FeedFragment> {}
}
