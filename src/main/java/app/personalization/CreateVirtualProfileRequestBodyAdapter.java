/*
 * A Moshi adapter that writes a CreateVirtualProfileRequestBody as a JSON object with the keys
 * name, colour, favoriteChannels and options, and reads such an object back. The list and options
 * values go through adapters taken from the moshi field. setMoshi must therefore run before either
 * direction reaches those keys; otherwise moshi is null and the call throws NullPointerException.
 * Every key is optional when reading.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class CreateVirtualProfileRequestBodyAdapter extends JsonAdapterBase<CreateVirtualProfileRequestBody> {
    /**
     * Set through setMoshi, and null until then.
     */
    public Moshi moshi;

    public CreateVirtualProfileRequestBodyAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, CreateVirtualProfileRequestBody value) throws IOException {
        // A null body is written as JSON null instead of as an object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        writer.value(value.getName());
        writer.name("colour");
        writer.value(value.getColour());
        writer.name("favoriteChannels");
        // The parameterized List<String> type asks Moshi for a list adapter with string elements,
        // and this lookup happens on every call.
        moshi.adapter(Types.newParameterizedType(List.class, String.class)).toJson(writer, value.getFavoriteChannels());
        writer.name("options");
        moshi.adapter(PersonalizationOptions.class).toJson(writer, value.getOptions());
        writer.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CreateVirtualProfileRequestBody fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null gives a null body, not an object with null fields.
            return reader.nextNull();
        }
        reader.beginObject();
        String name = null;
        String colour = null;
        List<String> favoriteChannels = null;
        PersonalizationOptions options = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "name":
                    // An explicit JSON null is consumed with nextNull so the key may hold null;
                    // nextString alone would throw on it.
                    name = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "colour":
                    colour = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "favoriteChannels":
                    favoriteChannels = (List<String>) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "options":
                    options = moshi.adapter(PersonalizationOptions.class).fromJson(reader);
                    break;
                default:
                    // Unknown keys are skipped, so extra fields do not stop the parse. A repeated
                    // key keeps its last value.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // No field is checked, so an empty object {} produces a body with every field null.
        return new CreateVirtualProfileRequestBody(name, colour, favoriteChannels, options);
    }
}
