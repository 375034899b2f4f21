/*
 * Reads MenuEntry objects from JSON by hand and writes them by handing off to the next adapter
 * Moshi has for the same type. Nested values, meaning the permission lists and layouts, are read
 * through adapters taken from the Moshi instance that setMoshi stores. So setMoshi has to run
 * before toJson, or before reading any JSON that has those keys. Required fields are checked only
 * after the whole object has been consumed.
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

public class MenuEntryJsonAdapter extends JsonAdapterBase<MenuEntry> {
    /**
     * Null until setMoshi runs; toJson and the nested-value branches of fromJson dereference it.
     */
    public Moshi moshi;


    public MenuEntryJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MenuEntry menuEntry) throws IOException {
        // nextAdapter skips past this adapter's factory and returns the next adapter for the same
        // type and annotations. The output format is therefore whatever that adapter produces, not
        // anything written in this class.
        this.moshi.nextAdapter(this.factory, this.type, ANNOTATIONS).toJson(jsonWriter, menuEntry);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public MenuEntry fromJson(JsonReader jsonReader) throws IOException {

        // A JSON null is consumed and returned as null instead of raising the missing-field
        // errors.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (MenuEntry) jsonReader.nextNull();
        } else {
            jsonReader.beginObject();
            String id = null;
            String type = null;
            StringList permissions = null;
            String title = null;
            StringList excludePermissions = null;
            String iconId = null;
            ParcelableList layouts = null;
            Integer since = null;
            Integer until = null;
            // Keys may arrive in any order, and a repeated key keeps its last value. Unknown keys
            // are skipped with skipValue, so any nested object under them is consumed whole.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "id":
                        // id, type, title and icon_id use nextString with no null branch, so an
                        // explicit JSON null for any of them fails in the reader before the
                        // required-field checks are reached.
                        id = jsonReader.nextString();
                        break;
                    case "type":
                        type = jsonReader.nextString();
                        break;
                    case "permissions":
                        permissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    case "title":
                        title = jsonReader.nextString();
                        break;
                    case "exclude_permissions":
                        excludePermissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    case "icon_id":
                        iconId = jsonReader.nextString();
                        break;
                    case "layouts":
                        // layouts is read as ParcelableList<ListingConfig>, so each element goes
                        // through the ListingConfig adapter.
                        layouts = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class,
                                new Type[]{(Type) ListingConfig.class})).fromJson(jsonReader);
                        break;
                    case "since":
                        // since and until accept an explicit null, which leaves the bound null
                        // just as if the key were absent. nextInt fails on a value that is not an
                        // integer in int range.
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            since = jsonReader.nextInt();
                        } else {
                            since = (Integer) jsonReader.nextNull();
                        }
                        break;
                    case "until":
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            until = jsonReader.nextInt();
                        } else {
                            until = (Integer) jsonReader.nextNull();
                        }
                        break;
                    default:
                        jsonReader.skipValue();

                }
            }

            jsonReader.endObject();
            // Checked in the order id, type, title, icon_id, and only the first missing one is
            // reported. For example, {"type":"t","title":"T"} fails with the id message even
            // though icon_id is also absent. permissions, exclude_permissions, layouts, since and
            // until may stay null.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else if (type == null) {
                throw new IOException("type is non-optional but was not found in the json");
            } else if (title == null) {
                throw new IOException("title is non-optional but was not found in the json");
            } else if (iconId == null) {
                throw new IOException("icon_id is non-optional but was not found in the json");
            } else {
                return new MenuEntry(id, type, permissions, title, excludePermissions, iconId, layouts, since, until);
            }
        }
    }
}
