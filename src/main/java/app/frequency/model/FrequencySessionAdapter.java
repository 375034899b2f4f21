/*
 * Serialises FrequencySession as a JSON object with country, device_id and token. The strings are
 * read and written by hand, and the nested token goes through the bound Moshi's FrequencyToken
 * adapter, which is FrequencyTokenAdapter when this factory serves that type. All three fields are
 * required when reading.
 */
package app.frequency.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class FrequencySessionAdapter extends JsonAdapterBase<FrequencySession> {

    /**
     * Bound by setMoshi(Moshi). toJson and fromJson both fetch the FrequencyToken adapter from it, so it
     * must be set first.
     */
    public Moshi __$moshi;

    @Override
    public void toJson(JsonWriter w, FrequencySession value) throws IOException {
        // A null session is written as JSON null.
        if(value == null) {
            w.nullValue();
        } else {
            w.beginObject();
            w.name("country");
            w.value(value.getCountry());
            w.name("device_id");
            w.value(value.getDeviceId());
            w.name("token");
            // The token adapter is looked up on each write, so the token's shape is whatever the
            // bound Moshi resolves for FrequencyToken.
            JsonAdapter<FrequencyToken> jsonAdapterFrequencyToken = __$moshi.adapter(FrequencyToken.class);
            jsonAdapterFrequencyToken.toJson(w, value.getToken());
            w.endObject();
        }

    }

    @Override
    public final void setMoshi(Moshi moshi) {
        __$moshi = moshi;
    }

    public  FrequencySession fromJson(JsonReader r) throws IOException {
        if(r.peek() == JsonReader.Token.NULL) {
            // JSON null reads back as a null session rather than an error.
            return r.nextNull();
        } else {
            r.beginObject();
            String country = null;
            String deviceId = null;
            FrequencyToken token = null;

            while(r.hasNext()) {
                String name = r.nextName();
                // A hash match still needs equals. A matched name continues the loop, while a
                // break or an unmatched hash falls to skipValue below, so unknown keys are
                // consumed rather than left in the stream.
                switch(name.hashCode()) {
                    case 25209764:
                        if(name.equals("device_id")) {
                            deviceId = r.nextString();
                            continue;
                        }
                        break;
                    case 110541305:
                        if(name.equals("token")) {
                            token = (FrequencyToken)__$moshi.adapter(FrequencyToken.class).fromJson(r);
                            continue;
                        }
                        break;
                    case 957831062:
                        if(name.equals("country")) {
                            country = r.nextString();
                            continue;
                        }
                }

                r.skipValue();
            }

            r.endObject();
            // The checks nest as country, then device_id, then token, so an empty object reports
            // the missing country first.
            if(country != null) {
                if(deviceId != null) {
                    if(token != null) {
                        return new FrequencySession(country, deviceId, token);
                    } else {
                        throw new IOException("token is non-optional but was not found in the json");
                    }
                } else {
                    throw new IOException("device_id is non-optional but was not found in the json");
                }
            } else {
                throw new IOException("country is non-optional but was not found in the json");
            }
        }
    }

    public FrequencySessionAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
