/*
 * Moshi adapter for RecordingsResponse that parses by hand and serializes through the next adapter
 * in Moshi's chain. fromJson reads four Long metadata values directly and delegates quota,
 * recordings and seasons to adapters from the bound Moshi. It then requires recordings before
 * building the response.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JsonAdapter for {@link RecordingsResponse}.
 */
public class RecordingsResponseAdapter extends JsonAdapterBase<RecordingsResponse> {
    public RecordingsResponseAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Set by setMoshi. fromJson needs it as soon as a quota, recordings or seasons key appears,
     * and toJson always needs it.
     */
    public Moshi moshi;

    // Serialization is delegated to the next adapter in the chain.
    @Override
    public void toJson(JsonWriter writer, RecordingsResponse value) throws IOException {
        // nextAdapter skips this adapter's factory, so serialization does not loop back here.
        JsonAdapter typeAdapter = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS);
        typeAdapter.toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public RecordingsResponse fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null response, so the recordings check below does not apply to it.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (RecordingsResponse) reader.nextNull();
        }
        reader.beginObject();
        Long entryCount = null;
        Long totalResults = null;
        Long updated = null;
        Long expires = null;
        StorageQuota quota = null;
        List recordings = null;
        List seasons = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may come in any order; a repeated key overwrites the earlier value, and unknown
            // keys are skipped at the end of this chain.
            if ("entryCount".equals(name)) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    entryCount = (Long) reader.nextNull();
                } else {
                    entryCount = Long.valueOf(reader.nextLong());
                }
            } else if ("totalResults".equals(name)) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    totalResults = (Long) reader.nextNull();
                } else {
                    totalResults = Long.valueOf(reader.nextLong());
                }
            } else if ("updated".equals(name)) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    updated = (Long) reader.nextNull();
                } else {
                    updated = Long.valueOf(reader.nextLong());
                }
            } else if ("expires".equals(name)) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    expires = (Long) reader.nextNull();
                } else {
                    expires = Long.valueOf(reader.nextLong());
                }
            } else if ("quota".equals(name)) {
                quota = (StorageQuota) this.moshi.adapter(StorageQuota.class).fromJson(reader);
            } else if ("recordings".equals(name)) {
                recordings = (List) this.moshi.adapter(Types.newParameterizedType(List.class, Recording.class)).fromJson(reader);
            } else if ("seasons".equals(name)) {
                // The "seasons" key fills the pages list of RecordingPage objects; if the key is
                // absent, pages stays null.
                seasons = (List) moshi.adapter(Types.newParameterizedType(List.class, RecordingPage.class)).fromJson(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // recordings is the only required value. If its key is missing, or its adapter returned
        // null, parsing fails instead of returning an empty response. An empty array passes.
        if (recordings != null) {
            return new RecordingsResponse(entryCount, totalResults, updated, expires, quota, recordings, seasons);
        }
        throw new IOException("recordings is non-optional but was not found in the json");
    }
}
