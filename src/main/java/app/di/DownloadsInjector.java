/*
 * AndroidInjector for GenreListFragment; the nested Builder takes the fragment to inject.
 */
package app.di;

import app.genre.GenreListFragment;
import dagger.android.AndroidInjector;

public interface DownloadsInjector extends AndroidInjector<GenreListFragment> {
    abstract class Builder extends AndroidInjector.Builder<GenreListFragment> {}
}
