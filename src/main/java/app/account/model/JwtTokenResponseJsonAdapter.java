/*
 * Converts JwtTokenResponse to and from JSON for Moshi. Reading is done by hand here, while
 * writing is passed to the next adapter in Moshi's chain for the same factory and type.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reading requires a "token" key with a string value. moshi is stored in setMoshi(Moshi) and used only by
 * toJson.
 */
public class JwtTokenResponseJsonAdapter extends JsonAdapterBase<JwtTokenResponse> {
    public Moshi moshi;

    public JwtTokenResponseJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, JwtTokenResponse jwtTokenResponse) throws IOException {
        // nextAdapter skips this adapter's own factory, so the call reaches a different adapter
        // for the type rather than coming back into this toJson.
        this.moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, jwtTokenResponse);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public JwtTokenResponse fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (JwtTokenResponse) jsonReader.nextNull();
        }
        jsonReader.beginObject();
        String token = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The hash comparison is only a cheap pre-filter and equals makes the final match; any
            // other key's value is skipped whole so the reader stays on the next name.
            if (nextName.hashCode() == 110541305 && nextName.equals("token")) {
                token = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // An object with no token key leaves token null and ends in the IOException; a top-level
        // JSON null never reaches this point because the first branch returns null.
        if (token != null) {
            return new JwtTokenResponse(token);
        }
        throw new IOException("token is non-optional but was not found in the json");
    }
}
