/*
 * AndroidInjector for FeedLayoutFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.feed.screens.FeedLayoutFragment;
import dagger.android.AndroidInjector;

public interface PlayerInjector extends AndroidInjector<FeedLayoutFragment> {
    abstract class Builder extends AndroidInjector.Builder<FeedLayoutFragment> {}
}
