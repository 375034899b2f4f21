/*
 * Static setters, one per dependency, that write four injected objects into RecordingGroupActivity
 * fields. Each one only assigns its argument, so call order does not matter and a null argument
 * leaves the field null.
 */
package app.recordings;

import app.content.mapping.MediaRepository;
import app.lifecycle2.ActivityTracker;
import app.recording2.RecordingsRepository;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

public final class RecordingGroupInjector {
    public static void injectPrimary(RecordingGroupActivity activity, RecordingsRepository recordingsRepository) {
        // The recordings repository is stored in the field named router.
        activity.router = recordingsRepository;
    }

    public static void injectSecondary(RecordingGroupActivity activity, TimeProvider timeProvider) {
        // The time provider is stored in the field named factory.
        activity.factory = timeProvider;
    }

    public static void injectTertiary(RecordingGroupActivity activity, MediaRepository mediaRepository) {
        activity.repository = mediaRepository;
    }

    public static void injectQuaternary(RecordingGroupActivity activity, ActivityTracker activityTracker) {
        activity.activityTracker = activityTracker;
    }
}
