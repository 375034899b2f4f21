/*
 * Converts Credentials to and from a flat JSON object with the keys username, password,
 * refreshToken and authorizationGrant. The nested grant goes through the adapter that the injected
 * Moshi supplies for SSOCredentials. setMoshi must run before either direction is used: toJson
 * always reaches the grant, and fromJson does whenever that key is present.
 */
package app.account.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class CredentialsAdapter extends JsonAdapterBase<Credentials> {
    /**
     * Starts null, and within this class only setMoshi assigns it.
     */
    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public CredentialsAdapter(JsonAdapter.Factory jsonAdapterFactory, Type type) {
        super(jsonAdapterFactory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Credentials credentials) throws IOException {
        // A null object is written as a JSON null rather than an empty object.
        if (credentials == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("username");
        jsonWriter.value(credentials.getUsername());
        jsonWriter.name("password");
        jsonWriter.value(credentials.getPassword());
        jsonWriter.name("refreshToken");
        jsonWriter.value(credentials.getRefreshToken());
        jsonWriter.name("authorizationGrant");
        // Delegated to the SSOCredentials adapter so the grant nests as its own JSON value. A null
        // grant is handed to that adapter unchanged.
        this.moshi.adapter(SSOCredentials.class).toJson(jsonWriter, credentials.getAuthorizationGrant());
        jsonWriter.endObject();
    }

    @Override
    public Credentials fromJson(JsonReader jsonReader) throws IOException {
        // A top-level JSON null returns a null Credentials instead of throwing.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (Credentials) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String username = null;
        String password = null;
        String refreshToken = null;
        SSOCredentials authorizationGrant = null;
        // Keys may come in any order. A repeated key keeps its last value, and an absent key
        // leaves that field null.
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "username":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        username = (String) jsonReader.nextNull();
                    } else {
                        username = jsonReader.nextString();
                    }
                    break;
                case "password":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        password = (String) jsonReader.nextNull();
                    } else {
                        password = jsonReader.nextString();
                    }
                    break;
                case "refreshToken":
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        refreshToken = (String) jsonReader.nextNull();
                    } else {
                        refreshToken = jsonReader.nextString();
                    }
                    break;
                case "authorizationGrant":
                    authorizationGrant = (SSOCredentials) this.moshi.adapter(SSOCredentials.class).fromJson(jsonReader);
                    break;
                default:
                    // Unknown keys are skipped whole, nested structures included, so extra fields
                    // don't break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // No field is required, so an empty object {} yields Credentials with all four values
        // null.
        return new Credentials(username, password, refreshToken, authorizationGrant);
    }
}
