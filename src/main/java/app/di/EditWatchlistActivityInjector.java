/*
 * Subcomponent that injects an EditWatchlistActivity; the nested Builder binds the activity and
 * builds the injector.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.edit.watchlist.EditWatchlistActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditWatchlistActivityInjector extends AndroidInjector<EditWatchlistActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditWatchlistActivity>{}
}
