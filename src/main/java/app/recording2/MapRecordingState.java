package app.recording2;

import app.model.recording.Recording;
import app.model.recording.RecordingsResponse;

import i.a.u;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Turns a recordings response into one Recording by applying u.d to its list.
 */
public final class MapRecordingState extends Lambda<Recording> implements Function1<RecordingsResponse, Recording> {

    public static final MapRecordingState INSTANCE = new MapRecordingState();

    @Override
    public final Recording invoke(RecordingsResponse it) {
        return u.d(it.getRecordings());
    }

    public MapRecordingState() {
        super(1);
    }
}
