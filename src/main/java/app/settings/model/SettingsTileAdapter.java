/*
 * Converts SettingsTile to and from a JSON object with the keys id, options, permissions and
 * exclude_permissions. Unlike the sibling adapters here, it writes the object by hand, and the key
 * names it writes match the ones fromJson reads. A tile can therefore round-trip through both
 * methods. Nested options and string lists go through adapters fetched from the shared Moshi
 * instance.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import app.common.data.StringList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class SettingsTileAdapter extends JsonAdapterBase<SettingsTile> {
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, SettingsTile value) throws IOException {
        // A null tile is written as JSON null. The object is opened only for a non-null value,
        // which keeps beginObject and endObject paired.
        if(value == null) { writer.nullValue(); return; }

        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("options");
        this.moshi.adapter(ConfigOptions.class).toJson(writer, value.getOptions());
        writer.name("permissions");
        this.moshi.adapter(StringList.class).toJson(writer, value.getPermissions());
        // This snake_case key must match the exclude_permissions case in fromJson and the @Json
        // name on the SettingsTile constructor.
        writer.name("exclude_permissions");
        this.moshi.adapter(StringList.class).toJson(writer, value.getExcludePermissions());
        writer.endObject();

    }

    @Override
    public SettingsTile fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        reader.beginObject();
        String idSB = null;
        ConfigOptions optionsDC = null;
        StringList permissionsDC = null;
        StringList excludePermissionsDC = null;
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "id" : {
                    // id is read with a bare nextString, so a JSON null id throws here instead of
                    // reaching the missing-id check.
                    idSB = reader.nextString();

                    break;
                }
                case "options" : {
                    optionsDC = this.moshi.adapter(ConfigOptions.class).fromJson(reader);

                    break;
                }
                case "permissions" : {
                    permissionsDC = this.moshi.adapter(StringList.class).fromJson(reader);

                    break;
                }
                case "exclude_permissions" : {
                    excludePermissionsDC = this.moshi.adapter(StringList.class).fromJson(reader);

                    break;
                }
                default : reader.skipValue();
            }
        }

        reader.endObject();

        // Only id is required; options and both permission lists may still be null in the built
        // tile.
        if(idSB == null) throw new IOException("id is non-optional but was not found in the json");
        return new SettingsTile(
                idSB,
                optionsDC,
                permissionsDC,
                excludePermissionsDC );
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public SettingsTileAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
