/*
 * Subcomponent injecting an EditRecordingsActivity; its AndroidInjector.Builder takes the activity
 * and produces the injector for it.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EditRecordingsActivityInjector extends AndroidInjector<EditRecordingsActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditRecordingsActivity> {
    }
}
