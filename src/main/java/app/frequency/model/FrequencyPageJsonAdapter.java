/*
 * Decodes a FrequencyPage from a JSON object by hand, and encodes one by handing off to the next
 * adapter Moshi has for the same type. pageId and template are read as plain strings. title and
 * content are decoded by adapters looked up from the Moshi instance that setMoshi supplied. All
 * four keys are required, and a missing one fails with an IOException that names it.
 */
package app.frequency.model;

import app.json.adapter.JsonAdapterBase;

import app.common.data.ParcelableList;
import app.json2.HtmlText;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyPageJsonAdapter
extends JsonAdapterBase<FrequencyPage> {
    /**
     * Assigned in setMoshi(Moshi). fromJson and toJson both use it, so it must be set before either runs.
     */
    public Moshi moshi;

    public FrequencyPageJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public FrequencyPage fromJson(JsonReader reader) throws IOException {
        boolean bl = reader.peek() == JsonReader.Token.NULL;
        if (bl) {
            // A JSON null yields a null page rather than an error.
            return (FrequencyPage)reader.nextNull();
        }
        reader.beginObject();
        String pageId = null;
        HtmlText title = null;
        String template = null;
        ParcelableList<FrequencyContentItem> content = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            int index = -1;
            // Indexes 0 to 3 follow the constructor's argument order; any other key stays at -1
            // and its value is skipped.
            switch (name) {
                case "template":
                    index = 2;
                    break;
                case "pageId":
                    index = 0;
                    break;
                case "title":
                    index = 1;
                    break;
                case "content":
                    index = 3;
                    break;
                default:
                    break;
            }
            // A key that appears twice keeps its last value, since each branch simply overwrites
            // its local.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            reader.skipValue();
                            continue;
                        }
                        // The adapter for ParcelableList<FrequencyContentItem> is looked up on every
                        // read.
                        content = (ParcelableList<FrequencyContentItem>)this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, FrequencyContentItem.class)).fromJson(reader);
                        continue;
                    }
                    // nextString does not accept a JSON null, so a null for template or pageId
                    // fails here instead of reaching the missing-field checks.
                    template = reader.nextString();
                    continue;
                }
                title = this.moshi.adapter(HtmlText.class).fromJson(reader);
                continue;
            }
            pageId = reader.nextString();
        }
        reader.endObject();
        // These checks run only after endObject, so the whole object is consumed before a missing
        // field is reported.
        if (pageId == null) {
            throw new IOException("pageId is non-optional but was not found in the json");
        }
        if (title == null) {
            throw new IOException("title is non-optional but was not found in the json");
        }
        if (template == null) {
            throw new IOException("template is non-optional but was not found in the json");
        }
        if (content == null) {
            throw new IOException("content is non-optional but was not found in the json");
        }
        return new FrequencyPage(pageId, title, template, content);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, FrequencyPage frequencyPage) throws IOException {
        // nextAdapter skips this.factory, so writing goes to the adapter Moshi would pick without
        // this factory rather than looping back into this class.
        this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, frequencyPage);
    }
}
