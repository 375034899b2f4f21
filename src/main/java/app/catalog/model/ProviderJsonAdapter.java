/*
 * Converts Provider to and from a JSON object with Moshi, using JSON keys identical to the field
 * names. The four string fields are handled inline. The "images" array goes through whatever
 * adapter the injected Moshi supplies for List<Image>. Reading fills locals key by key, skips keys
 * it does not know and builds the Provider once the object closes.
 */
package app.catalog.model;

import app.guide.model.Image;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Hand-written Moshi adapter for Provider. moshi must be set through setMoshi() before use. Otherwise a
 * non-null toJson, or any fromJson that meets "images", fails with NullPointerException.
 */
public class ProviderJsonAdapter extends JsonAdapterBase<Provider> {

    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Both arguments are passed on to JsonAdapterBase; this class does not read them.
     */
    public ProviderJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, Provider value) throws IOException {
        // A null provider is written as a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("id");
        writer.value(value.getId());

        writer.name("parentId");
        writer.value(value.getParentId());

        writer.name("title");
        writer.value(value.getTitle());

        writer.name("description");
        writer.value(value.getDescription());

        writer.name("images");
        // The List<Image> adapter is fetched from moshi on every write rather than kept.
        moshi.adapter(Types.newParameterizedType(List.class, Image.class)).toJson(writer, value.getImages());

        writer.endObject();
    }

    @Override
    public Provider fromJson(JsonReader reader) throws IOException {
        // A JSON null token is consumed and gives a null Provider.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // Missing keys leave their local null; a repeated key keeps its last value.
        String id = null;
        String parentId = null;
        String title = null;
        String description = null;
        List<Image> images = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    // Checking for NULL first avoids nextString(), which throws on a JSON null;
                    // parentId, title and description repeat the pattern.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        id = reader.nextNull();
                    } else {
                        id = reader.nextString();
                    }
                    break;

                case "parentId":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        parentId = reader.nextNull();
                    } else {
                        parentId = reader.nextString();
                    }
                    break;

                case "title":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        title = reader.nextNull();
                    }
                    else
                    {
                        title = reader.nextString();
                    }
                    break;

                case "description":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        description = reader.nextNull();
                    }
                    else
                    {
                        description = reader.nextString();
                    }
                    break;

                case "images":
                    // Unlike the string keys, a JSON null here is left to the list adapter, and
                    // the cast to List<Image> is unchecked.
                    images = (List<Image>) moshi.adapter(Types.newParameterizedType(List.class, Image.class)).fromJson(reader);
                    break;

                default:
                    // Unknown keys are discarded together with any nested value.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // All five values may be null; the constructor accepts them as they are.
        return new Provider(id, parentId, title, description, images);
    }

}
