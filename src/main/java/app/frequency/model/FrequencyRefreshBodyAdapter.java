/*
 * Converts FrequencyRefreshBody to and from a JSON object with a single token_refresh field. It
 * reads and writes only strings, so setMoshi ignores the Moshi it is given.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencyRefreshBodyAdapter extends JsonAdapterBase<FrequencyRefreshBody> {

    @Override
    public final void setMoshi(Moshi moshi) {
    }

    public void toJson(JsonWriter writer, FrequencyRefreshBody body) throws IOException {
        // A null body becomes JSON null instead of an empty object.
        if(body == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("token_refresh");
            writer.value(body.getTokenRefresh());
            writer.endObject();
        }

    }

    public FrequencyRefreshBody fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL) {
            return (FrequencyRefreshBody)reader.nextNull();
        } else {
            String tokenRefresh = null;
            reader.beginObject();

            while(reader.hasNext()) {
                String name = reader.nextName();
                // index stays -1 unless the name matches both by hash and by equals, so any other
                // key, including one that only shares the hash, is skipped.
                byte index = -1;
                if(name.hashCode() == -2002785643 && name.equals("token_refresh")) {
                    index = 0;
                }

                if (index == 0) {
                    // If token_refresh appears twice, the later value replaces the earlier one.
                    tokenRefresh = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
            // An object without token_refresh, such as an empty object, is rejected with an
            // IOException instead of producing a body with a null token.
            if(tokenRefresh != null) {
                return new FrequencyRefreshBody(tokenRefresh);
            } else {
                throw new IOException("token_refresh is non-optional but was not found in the json");
            }
        }
    }

    public FrequencyRefreshBodyAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
