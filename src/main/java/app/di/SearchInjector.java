/*
 * AndroidInjector for FullTextFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.ui.fulltext.FullTextFragment;
import dagger.android.AndroidInjector;

public interface SearchInjector extends AndroidInjector<FullTextFragment> {
    abstract class Builder extends AndroidInjector.Builder<FullTextFragment> {}
}
