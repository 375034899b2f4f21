/*
 * Converts a MediaItemFeed to and from a JSON object with the keys mediaItems and expires, handing
 * the list to the Moshi adapter for List<MediaItem>. setMoshi has to run before toJson or
 * fromJson, since both read the moshi field.
 */
package app.image;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MediaItemFeedJsonAdapter extends JsonAdapterBase<MediaItemFeed> {

    public Moshi moshi;

    public MediaItemFeedJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, MediaItemFeed value) throws IOException {
        if (value == null) {
           writer.nullValue();
           return;
        }
        writer.beginObject();
        writer.name("mediaItems");
        moshi.adapter(Types.newParameterizedType(List.class, MediaItem.class)).toJson(writer, value.getItems());
        writer.name("expires");
        writer.value(value.getTimestamp());
        writer.endObject();
    }

    @Override
    public MediaItemFeed fromJson(JsonReader reader) throws IOException {
        List<MediaItem> $items = null;
        Long $expires = null;
        // A JSON null yields a null feed rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
           return (MediaItemFeed) reader.nextNull();
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Keys are matched by name in any order, unknown ones are skipped, and a repeated key
            // keeps its last value.
            switch (nextName) {
                case "mediaItems":
                    $items = (List<MediaItem>) moshi.adapter(Types.newParameterizedType(List.class, MediaItem.class)).fromJson(reader);
                    break;
                case "expires":
                    // expires may be null or absent, but a number that is not an integer, such as
                    // 1.5, makes nextLong throw.
                    $expires = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : Long.valueOf(reader.nextLong());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // mediaItems is required. A missing key ends in this IOException, and so does a JSON null
        // that the list adapter turns into null.
        if ($items == null) {
           throw new IOException("mediaItems is non-optional but was not found in the json");
        }
        return new MediaItemFeed($items, $expires);
    }
}
