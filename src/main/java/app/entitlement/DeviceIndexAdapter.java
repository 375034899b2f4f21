/*
 * Converts a DeviceIndex to and from a JSON object whose only key of interest is "byId", holding a
 * list of strings. Both directions use Moshi's adapter for Collection<String>, so setMoshi must be
 * called before either toJson or fromJson.
 */
package app.entitlement;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

public class DeviceIndexAdapter extends JsonAdapterBase<DeviceIndex> {
    public Moshi moshi;

    public DeviceIndexAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, DeviceIndex value) throws IOException {
        if (value == null) {
            // A null index is written as JSON null, which fromJson reads back as null.
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("byId");
        // The adapter for the collection type is looked up on every call rather than cached.
        this.moshi.adapter(Types.newParameterizedType(Collection.class, String.class)).toJson(writer, value.getDeviceIds());
        writer.endObject();
    }

    @Override
    public DeviceIndex fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (DeviceIndex) reader.nextNull();
        }
        Collection collection = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "byId":
                    collection = (Collection) this.moshi.adapter(Types.newParameterizedType(Collection.class, String.class)).fromJson(reader);
                    break;
                default:
                    // Keys other than byId are skipped, so nothing else in the object affects the
                    // result.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // An object without a byId key fails here rather than producing an index with a null
        // collection; for example, {} throws this IOException.
        if (collection != null) {
            return new DeviceIndex(collection);
        }
        throw new IOException("byId is non-optional but was not found in the json");
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
