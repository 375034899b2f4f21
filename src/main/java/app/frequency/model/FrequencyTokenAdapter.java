/*
 * Reads and writes FrequencyToken as a JSON object with token_access and token_refresh strings. It
 * has no nested types, so it needs no Moshi and setMoshi does nothing. Both fields must be present
 * to read a token.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyTokenAdapter extends JsonAdapterBase<FrequencyToken> {

    public void toJson(JsonWriter w, FrequencyToken token) throws IOException {
        // A null token is written as JSON null, while a token holding null strings writes those
        // fields as JSON nulls inside the object.
        if(token == null) {
            w.nullValue();
        } else {
            w.beginObject();
            w.name("token_access");
            w.value(token.getTokenAccess());
            w.name("token_refresh");
            w.value(token.getTokenRefresh());
            w.endObject();
        }

    }

    public FrequencyToken fromJson(JsonReader r) throws IOException {
        if(r.peek() == JsonReader.Token.NULL) {
            return (FrequencyToken)r.nextNull();
        } else {
            r.beginObject();

            String tokenAccess = null;
            String tokenRefresh = null;

            while(r.hasNext()) {
                String name = r.nextName();
                // Matched names continue the loop. A hash collision with a different name breaks
                // to skipValue, as does any unknown key.
                switch(name.hashCode()) {
                    case -2002785643:
                        if(name.equals("token_refresh")) {
                            // nextString also accepts a JSON number and returns its text, but a
                            // JSON null here throws.
                            tokenRefresh = r.nextString();
                            continue;
                        }
                        break;
                    case -1800176022:
                        if(name.equals("token_access")) {
                            tokenAccess = r.nextString();
                            continue;
                        }
                }

                r.skipValue();
            }

            r.endObject();
            // token_access is checked first, so an object lacking both fields reports
            // token_access.
            if(tokenAccess != null) {
                if(tokenRefresh != null) {
                    return new FrequencyToken(tokenAccess, tokenRefresh);
                } else {
                    throw new IOException("token_refresh is non-optional but was not found in the json");
                }
            } else {
                throw new IOException("token_access is non-optional but was not found in the json");
            }
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public FrequencyTokenAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
