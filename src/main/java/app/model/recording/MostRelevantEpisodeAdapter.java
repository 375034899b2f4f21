/*
 * Moshi adapter for MostRelevantEpisode that reads JSON by hand and writes it through whichever
 * adapter comes next in the Moshi chain. fromJson walks the object's keys once, keeps each
 * recognised value in a local and skips the rest, then builds the episode from those locals, so
 * absent keys become null. The "mostRelevantEpisodeListingId" key fills listingId, and a plain
 * "listingId" key is skipped. setMoshi must run before toJson, which needs the bound instance.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * JsonAdapter for {@link MostRelevantEpisode}.
 */
public class MostRelevantEpisodeAdapter extends JsonAdapterBase<MostRelevantEpisode> {

    /**
     * super stores these as factory and type, which toJson passes to nextAdapter.
     */
    public MostRelevantEpisodeAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    /**
     * Set by setMoshi. Only toJson uses it, so fromJson also works before binding.
     */
    public Moshi moshi;

    // Serialization is delegated to the next adapter in the chain.
    @Override
    public void toJson(JsonWriter writer, MostRelevantEpisode value) throws IOException {
        // nextAdapter skips the factory given as its first argument, so the lookup does not return
        // this adapter again and recurse. If moshi is still null, this line throws
        // NullPointerException.
        JsonAdapter typeAdapter = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS);
        typeAdapter.toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public MostRelevantEpisode fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null episode rather than an empty one.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (MostRelevantEpisode) reader.nextNull();
        }
        // beginObject throws JsonDataException if the value is not an object, for example an array
        // or a string.
        reader.beginObject();
        String id = null;
        String listingId = null;
        Long startTime = null;
        Long endTime = null;
        Long seasonNumber = null;
        Long episodeNumber = null;
        Long duration = null;
        String recordingState = null;
        String viewState = null;
        Long minimumAge = null;
        Boolean pinProtected = null;
        String seasonId = null;
        // Keys may come in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    // Each field checks for null first, because nextString, nextLong and
                    // nextBoolean throw on a null token.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        id = (String) reader.nextNull();
                        break;
                    } else {
                        id = reader.nextString();
                        break;
                    }
                case "mostRelevantEpisodeListingId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        listingId = (String) reader.nextNull();
                        break;
                    } else {
                        listingId = reader.nextString();
                        break;
                    }
                case "startTime":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        startTime = (Long) reader.nextNull();
                        break;
                    } else {
                        // nextLong also accepts a numeric string such as "1000", but throws on a
                        // fraction like 1.5 or on a value beyond the long range.
                        startTime = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "endTime":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        endTime = (Long) reader.nextNull();
                        break;
                    } else {
                        endTime = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "seasonNumber":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        seasonNumber = (Long) reader.nextNull();
                        break;
                    } else {
                        seasonNumber = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "episodeNumber":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        episodeNumber = (Long) reader.nextNull();
                        break;
                    } else {
                        episodeNumber = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "duration":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        duration = (Long) reader.nextNull();
                        break;
                    } else {
                        duration = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "recordingState":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        recordingState = (String) reader.nextNull();
                        break;
                    } else {
                        recordingState = reader.nextString();
                        break;
                    }
                case "viewState":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        viewState = (String) reader.nextNull();
                        break;
                    } else {
                        viewState = reader.nextString();
                        break;
                    }
                case "minimumAge":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        minimumAge = (Long) reader.nextNull();
                        break;
                    } else {
                        minimumAge = Long.valueOf(reader.nextLong());
                        break;
                    }
                case "pinProtected":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        pinProtected = (Boolean) reader.nextNull();
                        break;
                    } else {
                        // nextBoolean accepts only the true and false literals; a quoted "true"
                        // throws.
                        pinProtected = Boolean.valueOf(reader.nextBoolean());
                        break;
                    }
                case "seasonId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        seasonId = (String) reader.nextNull();
                        break;
                    } else {
                        seasonId = reader.nextString();
                        break;
                    }

                default:
                    // Unknown keys are skipped whole, including any nested objects or arrays, so
                    // extra fields do not break parsing.
                    reader.skipValue();
                    break;
            }
        }
        // endObject confirms the whole object was consumed before the result is built.
        reader.endObject();
        return new MostRelevantEpisode(id, listingId, startTime, endTime, seasonNumber, episodeNumber, duration, recordingState, viewState, minimumAge, pinProtected, seasonId);

    }
}
