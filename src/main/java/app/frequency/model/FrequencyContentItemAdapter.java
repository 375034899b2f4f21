/*
 * Reads FrequencyContentItem from JSON field by field and leaves writing to Moshi's next matching
 * adapter. fromJson returns null for a JSON null, skips unknown keys and requires all four fields.
 * When a field is absent it throws IOException, after the object has been fully consumed.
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
 * Moshi adapter for FrequencyContentItem. The Moshi field must be set through setMoshi(...) before toJson
 * is called or before a title is read.
 */
public class FrequencyContentItemAdapter extends JsonAdapterBase<FrequencyContentItem> {
    public Moshi moshi;

    public FrequencyContentItemAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(final JsonWriter writer, final FrequencyContentItem value)
            throws IOException {
        // nextAdapter skips this factory and returns the adapter Moshi would otherwise pick for
        // the type, so writing does not loop back into this class.
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS)
                .toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public FrequencyContentItem fromJson(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String rowId = null;
        HtmlText title = null;
        String uri = null;
        String className = null;
        while (reader.hasNext()) {
            String s = reader.nextName();
            // A key that appears twice keeps its last value.
            switch (s) {
                case "rowId":
                    rowId = reader.nextString();
                    break;
                case "title":
                    // The title goes through whatever HtmlText adapter the Moshi instance
                    // provides, unlike the plain string fields.
                    title = moshi.adapter(HtmlText.class).fromJson(reader);
                    break;
                case "uri":
                    uri = reader.nextString();
                    break;
                case "className":
                    className = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The checks run in field order after endObject. For example, {"rowId":"r"} passes this
        // check and then fails on the missing title.
        if (rowId == null) {
            throw new IOException("rowId is non-optional but was not found in the json");
        }
        if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        }
        if (uri == null) {
            throw new IOException("uri is non-optional but was not found in the json");
        }
        if (className == null) {
            throw new IOException("className is non-optional but was not found in the json");
        }
        return new FrequencyContentItem(rowId, title, uri, className);
    }

}
