/*
 * Reads FrequencyGenre from JSON and writes it through Moshi's next matching adapter. Unlike the
 * other hand-written readers here, the genre key is optional. An object without it yields a
 * FrequencyGenre whose genre is null, while a JSON null yields null itself.
 */
package app.frequency.model;

import app.json2.HtmlText;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Moshi adapter for FrequencyGenre. The Moshi field must be set through setMoshi(...) before it is used.
 */
public class FrequencyGenreAdapter extends JsonAdapterBase<FrequencyGenre> {
    public Moshi moshi;

    public FrequencyGenreAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(final JsonWriter writer, final FrequencyGenre value) throws IOException {
        // nextAdapter skips this factory, so writing falls to the adapter Moshi would otherwise
        // choose for this type.
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencyGenre fromJson(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        HtmlText genre = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "genre":
                    // Parsed by the Moshi instance's HtmlText adapter. A repeated key keeps its
                    // last value, and every other key is skipped.
                    genre = moshi.adapter(HtmlText.class).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new FrequencyGenre(genre);
    }
}
