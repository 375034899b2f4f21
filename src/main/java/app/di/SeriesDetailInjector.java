/*
 * AndroidInjector for PageFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.frequency.page.PageFragment;
import dagger.android.AndroidInjector;

public interface SeriesDetailInjector extends AndroidInjector<PageFragment> {
    abstract class Builder extends AndroidInjector.Builder<PageFragment> {}
}
