/*
 * Parses a category JSON object into FrequencyCategory by hand and passes the title through the
 * HtmlText adapter from the bound Moshi. Writing is handed to the next adapter Moshi finds after
 * this factory. Both directions dereference the moshi field, so setMoshi must run before either.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json2.HtmlText;
import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyCategoryAdapter extends JsonAdapterBase<FrequencyCategory> {

    public void toJson(JsonWriter out, FrequencyCategory category) throws IOException {
        // nextAdapter skips past the factory that made this adapter, so writing uses whatever
        // Moshi would pick without that factory and never comes back into this adapter.
        moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(out, category);
    }

    /**
     * Set only when the factory calls setMoshi(Moshi). fromJson needs it for the title.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public FrequencyCategory fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null category instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        String categoryId = null;
        String imageUrl = null;
        HtmlText title = null;

        // A key seen twice keeps its last value; any other key has its value skipped.
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // The hash only picks a candidate case and equals confirms the name. On a mismatch,
            // control falls through the later cases to default, which skips the value.
            switch (nextName.hashCode()) {
                case 1537780732:
                    if (nextName.equals("category_id")) {
                        categoryId = reader.nextString();

                        break;
                    }
                case -877823861:
                    if (nextName.equals("image_url")) {
                        imageUrl = reader.nextString();

                        break;
                    }
                case 110371416:
                    if (nextName.equals("title")) {
                        title = moshi.adapter(HtmlText.class).fromJson(reader);

                        break;
                    }

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Checks run in this order, so an object missing both title and image_url reports only
        // title.
        if (categoryId == null) {
            throw new IOException("category_id is non-optional but was not found in the json");
        }
        if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        }
        if (imageUrl == null) {
            throw new IOException("image_url is non-optional but was not found in the json");
        }
        return new FrequencyCategory(categoryId, title, imageUrl);
    }

    public FrequencyCategoryAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
