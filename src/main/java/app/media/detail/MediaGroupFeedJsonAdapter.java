/*
 * Converts MediaGroupFeed to and from a JSON object with the keys mediaGroups, totalResults and
 * expires. Reading stores each known key in a local, skips unknown keys, and builds the feed only
 * after the object closes, so a missing required key gives an IOException instead of a partial
 * object. The DetailMedia list goes through whatever adapter the injected Moshi resolves for
 * List<DetailMedia>, so setMoshi must run before either direction is used.
 */
package app.media.detail;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MediaGroupFeedJsonAdapter extends JsonAdapterBase<MediaGroupFeed> {
    /**
     * Set through setMoshi. The nested list adapter is looked up from it on every read and write.
     */
    public Moshi moshi;

    public MediaGroupFeedJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public MediaGroupFeed fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null feed. nextNull consumes the token and returns null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (MediaGroupFeed) reader.nextNull();
        } else {
            reader.beginObject();
            Long expires = null;
            Long totalResults = null;
            List<DetailMedia> mediaGroups = null;
            while (reader.hasNext()) {
                String key;
                String name = reader.nextName();
                if (name != null) {
                    // Dispatches on the name's hash, then confirms with equals. If equals fails,
                    // control falls through to the next case's check and ends at default, so a
                    // different name whose hash matches still maps to -1.
                    switch (name.hashCode()) {
                        case 1652589586:
                            if (name.equals("totalResults")) {
                                key = "1";
                                break;
                            }
                        case -1309235404:
                            if (name.equals("expires")) {
                                key = "2";
                                break;
                            }
                        case -682640680:
                            if (name.equals("mediaGroups")) {
                                key = "0";
                                break;
                            }
                        default:
                            key = "-1";
                    }
                    switch (key) {
                        case "0":
                            mediaGroups = (List<DetailMedia>) moshi.adapter(Types.newParameterizedType(List.class, DetailMedia.class)).fromJson(reader);
                            continue;
                        case "1":
                            totalResults = reader.nextLong();
                            continue;
                        case "2":
                            // expires is the only key here that accepts an explicit JSON null.
                            // totalResults uses nextLong with no null check.
                            if (reader.peek() == JsonReader.Token.NULL) {
                                expires = (Long) reader.nextNull();
                                continue;
                            }
                            expires = reader.nextLong();
                            continue;
                    }
                }
                // Reached for unknown keys (key -1). The whole value is skipped, including any
                // nested object or array.
                reader.skipValue();
            }
            reader.endObject();
            // expires may be absent and then stays null, but mediaGroups and totalResults are
            // required. This check also makes sure totalResults has a value before it is unboxed
            // into the long constructor parameter.
            if (mediaGroups == null) {
                throw new IOException("mediaGroups is non-optional but was not found in the json");
            } else if (totalResults == null) {
                throw new IOException("totalResults is non-optional but was not found in the json");
            } else {
                return new MediaGroupFeed(mediaGroups, totalResults, expires);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, MediaGroupFeed model) throws IOException {
        if (model == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("mediaGroups");
            // Uses the same parameterized List<DetailMedia> type as fromJson, so both directions
            // resolve the same adapter.
            moshi.adapter(Types.newParameterizedType(List.class, DetailMedia.class)).toJson(writer, model.getMediaGroups());
            writer.name("totalResults");
            writer.value(model.getTotalResults());
            writer.name("expires");
            writer.value(model.getTimestamp());
            writer.endObject();
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
