/*
 * Moshi adapter for LoginCredentials that writes the three fields as string keys and reads them
 * back, requiring all three. It uses no nested adapters, so setMoshi keeps nothing and the adapter
 * works without it being called.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class LoginCredentialsJsonAdapter extends JsonAdapterBase<LoginCredentials> {
    public LoginCredentialsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LoginCredentials loginCredentials) throws IOException {
        if (loginCredentials == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("username");
        // JsonWriter.value(String) emits JSON null for any field that is null; the fields are
        // written in the order username, displayName, country.
        jsonWriter.value(loginCredentials.getUsername());
        jsonWriter.name("displayName");
        jsonWriter.value(loginCredentials.getDisplayName());
        jsonWriter.name("country");
        jsonWriter.value(loginCredentials.getCountry());
        jsonWriter.endObject();
    }

    @Override
    public LoginCredentials fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (LoginCredentials) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String username = null;
        String displayName = null;
        String country = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            // Keys are dispatched on hash first and equals second. A hash that matches none of the
            // three, or a hash that matches but fails equals, falls through to skipValue. Each
            // matched branch continues the loop, so skipValue runs only for values that were not
            // read.
            if (hashCode != -265713450) {
                if (hashCode != 957831062) {
                    if (hashCode == 1714148973 && nextName.equals("displayName")) {
                        displayName = jsonReader.nextString();
                        continue;
                    }
                } else if (nextName.equals("country")) {
                    country = jsonReader.nextString();
                    continue;
                }
            } else if (nextName.equals("username")) {
                // nextString is called with no null peek, so a JSON null value here makes the
                // reader throw rather than leaving the field unset.
                username = jsonReader.nextString();
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // The checks run in the order username, displayName, country, so when several keys are
        // missing the message names the first; for example {"country":"x"} reports username.
        if (username == null) {
            throw new IOException("username is non-optional but was not found in the json");
        } else if (displayName == null) {
            throw new IOException("displayName is non-optional but was not found in the json");
        } else if (country != null) {
            return new LoginCredentials(username, displayName, country);
        } else {
            throw new IOException("country is non-optional but was not found in the json");
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
