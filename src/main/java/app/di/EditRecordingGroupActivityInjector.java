/*
 * Subcomponent whose Builder binds an EditRecordingGroupActivity instance and builds an
 * AndroidInjector that fills its members.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditRecordingGroupActivityInjector extends AndroidInjector<EditRecordingGroupActivity>{

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditRecordingGroupActivity>{}
}
