/*
 * Reads a Link from a JSON object and delegates writing to the next adapter after this factory in
 * Moshi's chain. setMoshi must be called before toJson, the only method that uses the moshi field.
 * A missing or null URL value gives a Link with a null url rather than an error.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LinkJsonAdapter extends JsonAdapterBase<Link> {

    public Moshi moshi;

    public LinkJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, Link value) throws IOException {
        // Serialization is left to the next adapter in the Moshi chain.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public Link fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        String url = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // The key is matched case-sensitively as upper-case URL, so a lower-case url key
                // falls through to skipValue and leaves the url null.
                case "URL":
                    url = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Link(url);
    }
}
