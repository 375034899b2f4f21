/*
 * Moshi adapter that reads and writes VerificationCredential as a one-key JSON object; a null
 * credential is written and read as JSON null.
 */
package app.account.settings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Uses the shape {"value": ...}. setMoshi(Moshi) is left empty because only a plain string is read or
 * written, so no nested adapter is needed.
 */
public class VerificationCredentialAdapter extends JsonAdapterBase<VerificationCredential> {

    public VerificationCredentialAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {

    }

    @Override
    public void toJson(JsonWriter writer, VerificationCredential value) throws IOException {
        // Only a null credential becomes JSON null. A credential whose value is null still
        // produces an object.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("value");
        writer.value(value.getValue());
        writer.endObject();
    }

    @Override
    public VerificationCredential fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (VerificationCredential)reader.nextNull();
        }

        String value = null;

        reader.beginObject();

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "value": {
                    // A JSON null is consumed with nextNull, because nextString throws on a null
                    // token; the value then stays null.
                    value = reader.peek() == JsonReader.Token.NULL ? (String)reader.nextNull() : reader.nextString();
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }

        reader.endObject();
        // If the key is absent, the credential is built with a null value rather than the parse
        // failing.
        VerificationCredential result = new VerificationCredential(value);
        return result;
    }
}
