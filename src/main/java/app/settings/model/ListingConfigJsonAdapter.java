/*
 * Converts ListingConfig to and from a JSON object with keys id, type, title, options, feeds,
 * permissions, exclude_permissions, since and until. Scalar fields are read and written directly.
 * Options, feeds and both permission lists go through adapters fetched from the shared Moshi
 * instance, so setMoshi must come first. Reading gathers every key into a local and skips unknown
 * ones, then requires id, type and options before calling the constructor.
 */
package app.settings.model;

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

public class ListingConfigJsonAdapter extends JsonAdapterBase<ListingConfig> {

    public Moshi moshi;

    public ListingConfigJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(JsonWriter writer, ListingConfig value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            writer.value(value.getTitle());
            writer.name("type");
            writer.value(value.getSubtitle());
            writer.name("title");
            writer.value(value.getIconUrl());
            writer.name("options");
            moshi.adapter(SectionOptions.class).toJson(writer, value.getStyle());
            writer.name("feeds");
            moshi.adapter(Types.newParameterizedType(ParcelableList.class, MenuItem.class)).toJson(writer, value.getItems());
            writer.name("permissions");
            moshi.adapter(StringList.class).toJson(writer, value.getIncludePermissions());
            writer.name("exclude_permissions");
            moshi.adapter(StringList.class).toJson(writer, value.getExcludePermissions());
            writer.name("since");
            writer.value(value.getMinVersion());
            writer.name("until");
            writer.value(value.getMaxVersion());
            writer.endObject();
        } else {
            // A null config becomes JSON null, matching the null shortcut at the top of fromJson.
            writer.nullValue();
        }
    }

    @Override
    public ListingConfig fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();
        String id = null;
        StringList permissions = null;
        StringList excludePermissions = null;
        String type = null;
        String title = null;
        SectionOptions options = null;
        ParcelableList<MenuItem> feeds = null;
        // since and until are boxed Integers, so an absent key or a JSON null can stay null; these
        // are the only two keys read as ints.
        Integer since = null;
        Integer until = null;

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    // Unlike title, id and type are read without a null check, so a JSON null here
                    // makes nextString throw instead of storing null.
                    id = reader.nextString();
                    break;
                case "permissions":
                    permissions = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "exclude_permissions":
                    excludePermissions = moshi.adapter(StringList.class).fromJson(reader);
                    break;
                case "type":
                    type = reader.nextString();
                    break;
                case "title":
                    title = reader.peek() != JsonReader.Token.NULL ? reader.nextString() : reader.nextNull();
                    break;
                case "options":
                    options = moshi.adapter(SectionOptions.class).fromJson(reader);
                    break;
                case "feeds":
                    // Feeds are parsed into a ParcelableList of MenuItem; a missing or null feeds
                    // key leaves the local null and passes it on as such, because feeds is not
                    // among the required checks.
                    feeds = (ParcelableList<MenuItem>) moshi.adapter(Types.newParameterizedType(ParcelableList.class, MenuItem.class)).fromJson(reader);
                    break;
                case "since":
                    // nextInt throws when the number is not an exact int, such as 2.5 or
                    // 3000000000, instead of rounding or truncating it.
                    since = reader.peek() != JsonReader.Token.NULL ? reader.nextInt() : reader.nextNull();
                    break;
                case "until":
                    until = reader.peek() != JsonReader.Token.NULL ? reader.nextInt() : reader.nextNull();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Required keys are checked in the order id, type, options, so {"title":"x"} fails with
        // the id message alone; options given as JSON null also ends here when its adapter maps
        // null to null, as SectionOptionsJsonAdapter does.
        if (id == null) {
            throw new IOException("id is non-optional but was not found in the json");
        } else if (type == null) {
            throw new IOException("type is non-optional but was not found in the json");
        } else if (options == null) {
            throw new IOException("options is non-optional but was not found in the json");
        } else {
            // The optional permission lists, title, feeds, since and until are passed through even
            // when null.
            return new ListingConfig(id, permissions, excludePermissions, type, title, options, feeds, since, until);
        }
    }
}
