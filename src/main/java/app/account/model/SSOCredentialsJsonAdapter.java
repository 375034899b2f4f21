/*
 * Reads and writes SSOCredentials as a flat JSON object with three string keys. Reading first maps
 * each key name to a small index, then stores the value by that index, skipping names that match
 * nothing. All three values are required once the object is closed. No nested adapters are used,
 * so setMoshi ignores its argument.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SSOCredentialsJsonAdapter extends JsonAdapterBase<SSOCredentials> {

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public SSOCredentialsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, SSOCredentials dataClass) throws IOException {
        if (dataClass == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("authorizationCode");
        // Values are written as plain strings in the fixed order authorizationCode, state,
        // validityToken.
        writer.value(dataClass.getAuthorizationCode());
        writer.name("state");
        writer.value(dataClass.getState());
        writer.name("validityToken");
        writer.value(dataClass.getValidityToken());
        writer.endObject();
    }

    @Override
    public SSOCredentials fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (SSOCredentials) reader.nextNull();
        }
        reader.beginObject();
        String authorizationCode = null;
        String state = null;
        String validityToken = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // -1 means no known key, and it stays -1 unless both the hash and the text match one
            // of the three names.
            int index = -1;
            int hashCode = name.hashCode();
            // Index 0 is authorizationCode, 1 is state and 2 is validityToken. These numbers must
            // agree with the switch cases below, so adding a key means changing both places.
            if (hashCode == 109757585) {
                if ("state".equals(name)) {
                    index = 1;
                }
            } else if (hashCode == 742596102) {
                if ("authorizationCode".equals(name)) {
                    index = 0;
                }
            } else if (hashCode == 789004775) {
                if ("validityToken".equals(name)) {
                    index = 2;
                }
            }
            switch (index) {
                case 0:
                    // A repeated key replaces the value read earlier.
                    authorizationCode = reader.nextString();
                    break;
                case 1:
                    state = reader.nextString();
                    break;
                case 2:
                    validityToken = reader.nextString();
                    break;
                // Any unmatched name, including one whose hash matched but whose text did not, has
                // its value skipped so the reader stays in step.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Missing values are reported in the order authorizationCode, state, validityToken. For
        // example, JSON holding only authorizationCode fails with the state message.
        if (authorizationCode == null) {
            throw new IOException("authorizationCode is non-optional but was not found in the json");
        } else if (state == null) {
            throw new IOException("state is non-optional but was not found in the json");
        } else if (validityToken != null) {
            return new SSOCredentials(authorizationCode, state, validityToken);
        } else {
            throw new IOException("validityToken is non-optional but was not found in the json");
        }
    }
}
