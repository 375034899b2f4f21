package app.recording2;

import app.model.recording.Recording;
import app.model.recording.RecordingsResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Turns a recordings response into one Recording by applying CollectionsKt.first to its list.
 */
public final class MapRecordingState extends Lambda<Recording> implements Function1<RecordingsResponse, Recording> {

    public static final MapRecordingState INSTANCE = new MapRecordingState();

    @Override
    public final Recording invoke(RecordingsResponse it) {
        return CollectionsKt.first(it.getRecordings());
    }

    public MapRecordingState() {
        super(1);
    }
}
