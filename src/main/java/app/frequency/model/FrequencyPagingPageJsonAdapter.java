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
    public Moshi moshi;

    public FrequencyPagingPageJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public FrequencyPagingPage fromJson(JsonReader object) throws IOException {
        boolean bl = object.peek() == JsonReader.Token.NULL;
        if (bl) {
            return (FrequencyPagingPage)object.nextNull();
        }
        object.beginObject();
        String pageId = null;
        Long pageSize = null;
        String pageOffset = null;
        while (object.hasNext()) {
            String string2 = object.nextName();
            int n2 = -1;
            int hashCode = string2.hashCode();
            // The hash only narrows the key; equals confirms it.
            if (hashCode != -1142370237) {
                if (hashCode != -803548981) {
                    if (hashCode == 883849137 && string2.equals("page_size")) {
                        n2 = 1;
                    }
                } else if (string2.equals("page_id")) {
                    n2 = 0;
                }
            } else if (string2.equals("page_offset")) {
                n2 = 2;
            }
            if (n2 != 0) {
                if (n2 != 1) {
                    if (n2 != 2) {
                        object.skipValue();
                        continue;
                    }
                    pageOffset = object.peek() == JsonReader.Token.NULL ? (String)object.nextNull() : object.nextString();
                    continue;
                }
                // nextLong throws on null or on a value outside long range, so pageSize can't be
                // null once the key is present.
                pageSize = object.nextLong();
                continue;
            }
            // page_id and page_offset both accept JSON null.
            pageId = object.peek() == JsonReader.Token.NULL ? (String)object.nextNull() : object.nextString();
        }
        object.endObject();
        // Only page_size is checked. An absent page_id or page_offset stays null.
        if (pageSize == null) {
            throw new IOException("page_size is non-optional but was not found in the json");
        }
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
