/*
 * Moshi adapter that converts CategorySummary to and from a JSON object with the keys id, title
 * and scheme. toJson writes them in that order. fromJson reads them in any order, skips unknown
 * keys, and requires id. It needs no nested adapters, so it ignores Moshi.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class CategorySummaryJsonAdapter extends JsonAdapterBase<CategorySummary> {

    public CategorySummaryJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    public void toJson(JsonWriter writer, CategorySummary value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("scheme");
        writer.value(value.getScheme());
        writer.endObject();
    }

    public CategorySummary fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (CategorySummary) reader.nextNull();
        }
        reader.beginObject();
        String id = null;
        String title = null;
        String scheme = null;
        while (reader.hasNext()) {
            // Sentinel that no case in the second switch matches, so keys not recognised fall to
            // skipValue.
            char nextChar = '\uffff';
            String key = reader.nextName();
            // Checks the key's hash and then confirms with equals. For example, "id" hashes to
            // 31*105+100 = 3355. If equals fails, control falls into the next case's check, and
            // when none matches the sentinel stays.
            switch (key.hashCode()) {
                case 3355:
                    if (key.equals("id")) {
                        nextChar = 0;
                        break;
                    }
                case 110371416:
                    if (key.equals("title")) {
                        nextChar = 1;
                        break;
                    }
                case -907987547:
                    if (key.equals("scheme")) {
                        nextChar = 2;
                        break;
                    }
            }
            switch (nextChar) {
                case 0:
                    // id is read with a bare nextString, so a JSON null here throws. title and
                    // scheme accept null.
                    id = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        title = (String) reader.nextNull();
                        break;
                    } else {
                        title = reader.nextString();
                        break;
                    }
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        scheme = (String) reader.nextNull();
                        break;
                    } else {
                        scheme = reader.nextString();
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing id gives an IOException, while title and scheme may stay null. If a key
        // repeats, its last value is kept.
        if (id != null) {
            return new CategorySummary(id, title, scheme);
        }
        throw new IOException("id is non-optional but was not found in the json");
    }

    /**
     * Left empty because all three fields are plain strings.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
