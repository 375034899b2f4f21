/*
 * Converts EntitledInfo to and from a JSON object with the keys id, entitled, notEntitledReason,
 * permissions, entitlementStartTime, mediaItems and products. Writing reads each value through
 * EntitledInfo's getters and emits the keys in that fixed order. Reading gathers the same keys
 * into locals and then calls EntitledInfo's seven-argument constructor. mediaItems is itself a
 * list of EntitledInfo, so nested items are handled by whatever adapter Moshi resolves for
 * ParcelableList<EntitledInfo>. setMoshi must run before either direction, because permissions and
 * both lists go through Moshi-provided adapters.
 */
package app.entitlement;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class EntitlementAdapter extends JsonAdapterBase<EntitledInfo> {
    public Moshi moshi;

    public EntitlementAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, EntitledInfo value) throws IOException {
        // A null value is written as JSON null, which fromJson turns back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getEntitledId());
        writer.name("entitled");
        writer.value(value.isEntitled());
        writer.name("notEntitledReason");
        writer.value(value.getNotEntitledReason());
        writer.name("permissions");
        // permissions is written with Moshi's adapter for StringList, the same one fromJson uses
        // to read it.
        this.moshi.adapter(StringList.class).toJson(writer, value.getPermissions());
        writer.name("entitlementStartTime");
        writer.value(value.getEntitlementStartTime());
        writer.name("mediaItems");
        // The adapters for the two list types are looked up on each call; the element types must
        // match the ones used in fromJson, or a written document would not read back.
        this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, EntitledInfo.class)).toJson(writer, value.getMediaItems());
        writer.name("products");
        this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, EntitledProduct.class)).toJson(writer, value.getProducts());
        writer.endObject();
    }

    @Override
    public EntitledInfo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (EntitledInfo) reader.nextNull();
        }
        reader.beginObject();
        // All locals start null so that a missing required key can be detected after the object is
        // closed.
        Boolean bool = null;
        String str = null;
        String str2 = null;
        StringList stringList = null;
        Long l2 = null;
        ParcelableList parcelableList = null;
        ParcelableList parcelableList2 = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    str = reader.nextString();
                    break;
                case "entitled":
                    // entitled is read with nextBoolean and no null check, so a JSON null for it
                    // throws instead of counting as missing.
                    bool = Boolean.valueOf(reader.nextBoolean());
                    break;
                case "notEntitledReason":
                    // notEntitledReason and entitlementStartTime accept an explicit null, and an
                    // absent key has the same effect.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        str2 = (String) reader.nextNull();
                    } else {
                        str2 = reader.nextString();
                    }
                    break;
                case "permissions":
                    // permissions and both lists are passed to their Moshi adapters without a
                    // check of their own, so an absent key leaves them null.
                    stringList = (StringList) this.moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "entitlementStartTime":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l2 = (Long) reader.nextNull();
                    } else {
                        l2 = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "mediaItems":
                    parcelableList = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, EntitledInfo.class)).fromJson(reader);
                    break;
                case "products":
                    parcelableList2 = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, EntitledProduct.class)).fromJson(reader);
                    break;
                default:
                    // Unrecognised keys are skipped whole, nested values included.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Only id and entitled are required, and id is checked first. For example,
        // {"id":"a","entitled":false} produces an EntitledInfo with the id "a", false, and null
        // for the other five values.
        if (str == null) {
            throw new IOException("id is non-optional but was not found in the json");
        } else if (bool != null) {
            return new EntitledInfo(str, bool.booleanValue(), str2, stringList, l2, parcelableList, parcelableList2);
        } else {
            throw new IOException("entitled is non-optional but was not found in the json");
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
