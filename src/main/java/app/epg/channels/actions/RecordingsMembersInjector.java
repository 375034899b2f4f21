/*
 * Static setters that put a RecordingsRepository and a TimeProvider into a RangeLoader's
 * repository and api fields.
 */
package app.epg.channels.actions;

public final class RecordingsMembersInjector {

    public static void injectFieldQ(RangeLoader instance, app.recording2.RecordingsRepository repository) {
        instance.repository = repository;
    }
    public static void injectFieldR(RangeLoader instance, app.timesync.TimeProvider apiService) {
        instance.api = apiService;
    }
}
