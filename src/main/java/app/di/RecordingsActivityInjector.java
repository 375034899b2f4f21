/*
 * Declares the AndroidInjector for RecordingsActivity; its nested Builder takes the activity to
 * inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.recordings.RecordingsActivity;

import dagger.android.AndroidInjector;

public interface RecordingsActivityInjector extends AndroidInjector<RecordingsActivity> {
    abstract class Builder extends AndroidInjector.Builder<RecordingsActivity> {}
}
