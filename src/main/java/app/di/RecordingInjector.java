/*
 * AndroidInjector for TabsFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.feed.screens.TabsFragment;
import dagger.android.AndroidInjector;

public interface RecordingInjector extends AndroidInjector<TabsFragment> {
    abstract class Builder extends AndroidInjector.Builder<TabsFragment> {}
}
