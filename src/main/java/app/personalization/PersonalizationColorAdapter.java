/*
 * A Moshi adapter that reads a PersonalizationColor from a JSON object, which must hold both name
 * and code. Writing goes through the next adapter Moshi finds for the type after this factory, so
 * setMoshi must run before toJson.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class PersonalizationColorAdapter extends JsonAdapterBase<PersonalizationColor> {
    public Moshi moshi;

    public PersonalizationColorAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, PersonalizationColor value) throws IOException {
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public PersonalizationColor fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String code = null;
        String name = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            int hashCode = nextName.hashCode();
            // The key's hash narrows the choice and equals confirms it. Any other key, or a key
            // with a clashing hash, is skipped.
            if (hashCode != 3059181) {
                if (hashCode == 3373707 && nextName.equals("name")) {
                    name = reader.nextString();
                } else {
                    reader.skipValue();
                }
            } else if (nextName.equals("code")) {
                code = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // name is checked first, so a body missing both keys reports name. An explicit null for
        // either key makes nextString throw before reaching this point.
        if (name == null) {
            throw new IOException("name is non-optional but was not found in the json");
        }
        if (code != null) {
            return new PersonalizationColor(name, code);
        }
        throw new IOException("code is non-optional but was not found in the json");
    }
}
