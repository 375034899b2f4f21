/*
 * Static setters that store a SettingsCache and a RecordingsRepository in a
 * RecordingsListViewModel's fields, one field per method.
 */
package app.recording;

import app.jalreto.SettingsCache;
import app.recording2.RecordingsRepository;

import dagger.MembersInjector;

public final class RecordingManagerInjector {

    static public void injectRepository(RecordingsListViewModel t, SettingsCache repository) {
        t.capacityRepository = repository;
    }

    public static void injectTracker(RecordingsListViewModel instance, RecordingsRepository recordingsTracker) {
        instance.accountRepository = recordingsTracker;
    }
}
