/*
 * Reads and writes CredentialStatusResponse as a JSON object whose only recognised key is
 * credentialStatus. The nested value is delegated to the CredentialStatus adapter supplied by the
 * Moshi instance set through setMoshi. That call must come before any conversion.
 */
package app.account.settings;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class CredentialStatusResponseJsonAdapter extends JsonAdapterBase<CredentialStatusResponse> {
    public Moshi moshi;

    public CredentialStatusResponseJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public CredentialStatusResponse fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (CredentialStatusResponse) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        CredentialStatus credentialStatus = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash comparison only screens the name cheaply. The equals call decides the
            // match, so a colliding name is still skipped.
            if (nextName.hashCode() == 1294386985 && nextName.equals("credentialStatus")) {
                credentialStatus = (CredentialStatus) this.moshi.adapter(CredentialStatus.class).fromJson(jsonReader);
                continue;
            }
            // Every other key is discarded, so any extra fields in the response are ignored
            // without error.
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // If credentialStatus is missing or null in the JSON, the response is built with a null
        // payload rather than failing.
        return new CredentialStatusResponse(credentialStatus);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CredentialStatusResponse credentialStatusResponse) throws IOException {
        if (credentialStatusResponse == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("credentialStatus");
        // A null payload is handed to the nested adapter as a null value under the
        // credentialStatus key.
        this.moshi.adapter(CredentialStatus.class).toJson(jsonWriter, credentialStatusResponse.getCredentialStatus());
        jsonWriter.endObject();
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
