/*
 * Subcomponent that injects an EditBookmarksActivity; the Builder binds the activity instance and
 * then builds the injector.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.edit.bookmarks.EditBookmarksActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditBookmarksActivityInjector extends AndroidInjector<EditBookmarksActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditBookmarksActivity>{}
}
