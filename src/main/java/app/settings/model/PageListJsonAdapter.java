/*
 * Converts PageList to and from a JSON object with a single required pages key, handing the list
 * itself to the List of MenuEntry adapter from the shared Moshi instance. setMoshi must run before
 * either direction, since both look up the list adapter through the moshi field.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class PageListJsonAdapter extends JsonAdapterBase<PageList> {

    public Moshi moshi;

    public PageListJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, PageList value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("pages");
            moshi.adapter(Types.newParameterizedType(List.class, MenuEntry.class)).toJson(writer, value.getPages());
            writer.endObject();
        } else {
            writer.nullValue();
        }

    }

    @Override
    public PageList fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        // Stays null unless a pages key is read, which the check after endObject relies on.
        List<MenuEntry> pages = null;

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pages":
                    pages = (List<MenuEntry>) moshi.adapter(Types.newParameterizedType(List.class, MenuEntry.class)).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // A missing pages key, or one whose value parses to null, fails here; an empty array []
        // passes and yields a PageList with no pages.
        if (pages == null) {
            throw new IOException("pages is non-optional but was not found in the json");
        } else {
            return new PageList(pages);
        }
    }
}
