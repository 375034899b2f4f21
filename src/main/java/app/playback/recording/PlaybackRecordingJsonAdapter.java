/*
 * Converts PlaybackRecording to and from a flat JSON object with four keys by hand, using no other
 * adapters, so the Moshi passed to setMoshi is not needed and is dropped.
 */
package app.playback.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class PlaybackRecordingJsonAdapter extends app.json.adapter.JsonAdapterBase<PlaybackRecording> {

    @Override
    public final void setMoshi(Moshi moshi) {

    }

    public PlaybackRecordingJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, PlaybackRecording value) throws IOException {
        // A null recording is written as a JSON null rather than as an object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // All four keys are written in a fixed order, whatever order they were read in, and null
        // values go through the writer's own null handling.
        writer.beginObject();
        writer.name("mediaItemId");
        writer.value(value.getMediaItemId());
        writer.name("listingId");
        writer.value(value.getListingId());
        writer.name("recordingId");
        writer.value(value.getRecordingId());
        writer.name("vodOffset");
        writer.value(value.getVodOffset());
        writer.endObject();
    }

    @Override
    public PlaybackRecording fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String mediaItemId = null;
        reader.beginObject();
        String listingId = null;
        String recordingId = null;
        Long vodOffset = null;
        // Every field is optional: keys may come in any order, missing or null ones stay null,
        // unknown keys are skipped, and a repeated key keeps its last value, so {} yields a
        // recording with four nulls.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "listingId":
                    listingId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "mediaItemId":
                    mediaItemId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "recordingId":
                    recordingId = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextString();
                    break;
                case "vodOffset":
                    // vodOffset is the only numeric field, so a JSON number such as 120 is boxed
                    // into the Long 120.
                    vodOffset = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new PlaybackRecording(mediaItemId, listingId, recordingId, vodOffset);
    }
}
