/*
 * Reads a paging cursor from JSON by hand, mapping page_id, page_size and page_offset onto the
 * model and skipping any other key. Writing is passed on to the next Moshi adapter for the type.
 * Only page_size is required; both string fields may be absent or null.
 */
package app.frequency.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyPagingPageJsonAdapter
extends JsonAdapterBase<FrequencyPagingPage> {
    /**
     * Only toJson uses this field, so setMoshi must run before any writing.
     */
    public Moshi moshi;

    public FrequencyPagingPageJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public FrequencyPagingPage fromJson(JsonReader reader) throws IOException {
        boolean bl = reader.peek() == JsonReader.Token.NULL;
        if (bl) {
            return (FrequencyPagingPage)reader.nextNull();
        }
        reader.beginObject();
        String pageId = null;
        Long pageSize = null;
        String pageOffset = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            int index = -1;
            // The hash check only narrows the candidates and name.equals decides, so an unknown
            // key whose hash collides still falls through to skipValue.
            int hashCode = name.hashCode();
            if (hashCode != -1142370237) {
                if (hashCode != -803548981) {
                    if (hashCode == 883849137 && name.equals("page_size")) {
                        index = 1;
                    }
                } else if (name.equals("page_id")) {
                    index = 0;
                }
            } else if (name.equals("page_offset")) {
                index = 2;
            }
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        reader.skipValue();
                        continue;
                    }
                    // An explicit JSON null is accepted and stored as null, just like an absent
                    // key.
                    pageOffset = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    continue;
                }
                // nextLong rejects a JSON null, so a null page_size fails here rather than at the
                // missing-field check below.
                pageSize = reader.nextLong();
                continue;
            }
            pageId = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
        }
        reader.endObject();
        if (pageSize == null) {
            throw new IOException("page_size is non-optional but was not found in the json");
        }
        // Example: {"page_size": 20} yields id null, size 20 and offset null.
        return new FrequencyPagingPage(pageId, pageSize.longValue(), pageOffset);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyPagingPage frequencyPagingPage) throws IOException {
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, frequencyPagingPage);
    }
}
