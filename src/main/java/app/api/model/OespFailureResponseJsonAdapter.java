/*
 * Maps OespFailureResponse to and from a flat JSON object with four string members. Unlike the
 * delegating adapters, it writes the object itself and ignores the Moshi instance, so it works
 * without setMoshi. On reading, every member is optional: absent or null members become null
 * fields, and unknown members are skipped. No input object is rejected for missing data.
 */
package app.api.model;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class OespFailureResponseJsonAdapter extends JsonAdapterBase<OespFailureResponse> {

    public OespFailureResponseJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, OespFailureResponse oespFailureResponse) throws IOException {
        // A null response is written as JSON null, not as an empty object.
        if (oespFailureResponse == null) {
            writer.nullValue();
        } else {
            // Members are written in the fixed order type, code, reason, system, whatever order
            // they arrived in.
            writer.beginObject();
            writer.name("type");
            // Null field values go to writer.value as null strings.
            writer.value(oespFailureResponse.getType());
            writer.name("code");
            writer.value(oespFailureResponse.getCode());
            writer.name("reason");
            writer.value(oespFailureResponse.getReason());
            writer.name("system");
            writer.value(oespFailureResponse.getSystem());
            writer.endObject();
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        // this adapter needs no nested adapters
    }

    @Override
    public OespFailureResponse fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null as the whole value reads back as a null response.
            return (OespFailureResponse)reader.nextNull();
        } else {
            reader.beginObject();

            String type = null;
            String code = null;
            String reason = null;
            String system = null;

            // Repeated keys overwrite earlier ones, so the last occurrence wins.
            while(reader.hasNext()) {
                String name = reader.nextName();

                switch(name) {
                    case "reason":
                        reason = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String) reader.nextNull();
                    break;
                    case "system":
                        system = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String) reader.nextNull();
                    break;
                    case "code":
                        code = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String) reader.nextNull();
                    break;
                    case "type":
                        type = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : (String) reader.nextNull();
                    break;
                    default:
                        // Skipping keeps the reader in step, so {"code":"X","extra":1} reads as
                        // type=null, code=X, reason=null, system=null.
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Built unconditionally; there are no required members, so an empty object {} yields
            // all-null fields.
            return new OespFailureResponse(type, code, reason, system);
        }
    }
}
