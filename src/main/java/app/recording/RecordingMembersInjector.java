/*
 * Static setters that store a RecordingsRepository and a TimeProvider in a RecordingsViewModel's
 * repository and session fields.
 */
package app.recording;

import app.recording2.RecordingsRepository;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class RecordingMembersInjector {

    public static void injectAnalytics(RecordingsViewModel instance, RecordingsRepository analytics) {
        instance.repository = analytics;
    }

    public static void injectSettings(RecordingsViewModel instance, TimeProvider timeProvider) {
        instance.session = timeProvider;
    }
}
