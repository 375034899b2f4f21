/*
 * Singleton mapping function from a RecordingsResponse to its first Recording. CollectionsKt.first
 * throws NoSuchElementException when the recordings list is empty, so callers get an error rather
 * than null.
 */
package app.recording2;

import app.model.recording.Recording;
import app.model.recording.RecordingsResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a recordings response into one Recording through CollectionsKt.first on its recordings.
 */
public final class MapRecordingStateToList extends Lambda<Recording> implements Function1<RecordingsResponse, Recording> {
    /**
     * Shared instance; the class has no fields.
     */
    public static final MapRecordingStateToList INSTANCE = new MapRecordingStateToList();

    @Override
    public final Recording invoke(RecordingsResponse it) {
        return CollectionsKt.first(it.getRecordings());
    }

    public MapRecordingStateToList() {
        super(1);
    }
}
