package app.recording2;

import app.model.recording.Recording;
import app.model.recording.RecordingsResponse;

import i.a.u;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Turns a recordings response into one Recording through u.d on its recordings.
 */
public final class MapRecordingStateToList extends Lambda<Recording> implements Function1<RecordingsResponse, Recording> {
    public static final MapRecordingStateToList INSTANCE = new MapRecordingStateToList();

    @Override
    public final Recording invoke(RecordingsResponse it) {
        return u.d(it.getRecordings());
    }

    public MapRecordingStateToList() {
        super(1);
    }
}
