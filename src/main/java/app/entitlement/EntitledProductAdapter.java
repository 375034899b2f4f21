/*
 * Parses an EntitledProduct from a JSON object by hand and writes one through the next adapter
 * Moshi provides for the type. setMoshi must be called before toJson, which reads the moshi field.
 */
package app.entitlement;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class EntitledProductAdapter extends JsonAdapterBase<EntitledProduct> {
    public Moshi moshi;

    public EntitledProductAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, EntitledProduct value) throws IOException {
        // Passing this adapter's own factory to nextAdapter makes Moshi return the adapter it
        // would use without this factory, so writing never re-enters this class.
        this.moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public EntitledProduct fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null yields a null product without reading an object.
            return (EntitledProduct) reader.nextNull();
        }
        reader.beginObject();
        Boolean bool = null;
        String str = null;
        Long l = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    // id has no null check, so a JSON null here is rejected by nextString rather
                    // than treated as missing.
                    str = reader.nextString();
                    break;
                case "entitlementEnd":
                    // entitlementEnd and isEntitled accept an explicit null; an absent key also
                    // leaves them null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l = (Long) reader.nextNull();
                    } else {
                        l = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "isEntitled":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        bool = (Boolean) reader.nextNull();
                    } else {
                        bool = Boolean.valueOf(reader.nextBoolean());
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Only id is required. For example, {"isEntitled":true} throws the IOException below,
        // while {"id":"x"} gives a product with both optional values null.
        if (str != null) {
            return new EntitledProduct(str, l, bool);
        }
        throw new IOException("id is non-optional but was not found in the json");
    }
}
