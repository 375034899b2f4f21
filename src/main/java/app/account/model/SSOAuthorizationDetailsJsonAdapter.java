/*
 * Parses SSOAuthorizationDetails from a JSON object with the keys session and resetParentalPin,
 * each decoded by the Moshi adapter for SsoSessionDetails. Input missing either key is rejected.
 * Writing is not done here but handed to the next adapter Moshi finds for the same type. For that
 * reason setMoshi must run before either direction is used.
 */
package app.account.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SSOAuthorizationDetailsJsonAdapter extends JsonAdapterBase<SSOAuthorizationDetails> {
    /**
     * Null until setMoshi is called, and both toJson and fromJson dereference it.
     */
    public Moshi moshi;

    public SSOAuthorizationDetailsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, SSOAuthorizationDetails v) throws IOException {
        // Writing is delegated to the next adapter in the Moshi chain, skipping this factory.
        moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, v);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public SSOAuthorizationDetails fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (SSOAuthorizationDetails) reader.nextNull();
        }
        reader.beginObject();
        SsoSessionDetails session = null;
        SsoSessionDetails resetParentalPin = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            int hashCode = name.hashCode();
            // Each name is matched first by a hash constant and then by equals, so only the exact
            // key names are read and all others have their values skipped.
            if (hashCode != -1822654927) {
                if (hashCode == 1984987798 && name.equals("session")) {
                    session = moshi.adapter(SsoSessionDetails.class).fromJson(reader);
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("resetParentalPin")) {
                resetParentalPin = moshi.adapter(SsoSessionDetails.class).fromJson(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // session is checked first, so an object missing both keys reports session. A key whose
        // nested adapter returned null fails the same way as a missing key.
        if (session == null) {
            throw new IOException("session is non-optional but was not found in the json");
        } else if (resetParentalPin != null) {
            return new SSOAuthorizationDetails(session, resetParentalPin);
        } else {
            throw new IOException("resetParentalPin is non-optional but was not found in the json");
        }
    }
}
