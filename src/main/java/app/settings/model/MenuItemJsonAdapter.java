/*
 * Converts MenuItem to and from JSON by hand, field by field, using the same key set on both sides
 * so that written output reads back. Nested values (options, params, child items and the
 * permission lists) go through adapters taken from the Moshi instance that setMoshi stores. So
 * setMoshi has to run before toJson, or before reading JSON that contains those keys. Child items
 * are resolved as ParcelableList<MenuItem>, so a tree of items goes through whatever adapter Moshi
 * returns for MenuItem at each level. Only id and type are required when reading.
 */
package app.settings.model;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.common.data.StringMap;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class MenuItemJsonAdapter extends JsonAdapterBase<MenuItem> {
    /**
     * Stays null until setMoshi runs; toJson always dereferences it, and fromJson does so only for
     * the nested keys.
     */
    public Moshi moshi;

    public MenuItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MenuItem menuItem) throws IOException {
        // A null item is written as a JSON null, which matches fromJson returning null for a JSON
        // null.
        if (menuItem == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            // The keys mix styles: "sub_type" and "exclude_permissions" are snake case, while
            // "className" is camel case. fromJson expects exactly these spellings, so renaming a
            // key here without the matching case there breaks the round trip.
            jsonWriter.name("id");
            jsonWriter.value(menuItem.getId());
            jsonWriter.name("type");
            jsonWriter.value(menuItem.getType());
            jsonWriter.name("title");
            jsonWriter.value(menuItem.getTitle());
            jsonWriter.name("options");
            this.moshi.adapter(FrequencyLimits.class).toJson(jsonWriter, menuItem.getOptions());
            jsonWriter.name("params");
            this.moshi.adapter(StringMap.class).toJson(jsonWriter, menuItem.getParams());
            jsonWriter.name("uri");
            jsonWriter.value(menuItem.getUri());
            jsonWriter.name("sub_type");
            jsonWriter.value(menuItem.getSubType());
            jsonWriter.name("className");
            jsonWriter.value(menuItem.getClassName());
            jsonWriter.name("items");
            // The ParcelableList<MenuItem> type is built at run time because a generic type cannot
            // be passed as a class literal. The same type is used when reading items.
            this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, new Type[]{(Type) MenuItem.class})).toJson(jsonWriter, menuItem.getItems());
            jsonWriter.name("permissions");
            // permissions is filled from getIncludePermissions and exclude_permissions from
            // getExcludePermissions, the two lists that fromJson hands back to the constructor in
            // those positions.
            this.moshi.adapter(StringList.class).toJson(jsonWriter, menuItem.getIncludePermissions());
            jsonWriter.name("exclude_permissions");
            this.moshi.adapter(StringList.class).toJson(jsonWriter, menuItem.getExcludePermissions());
            jsonWriter.name("since");
            // The bounds come from getMinVersion and getMaxVersion and are read back as since and
            // until. value(Number) accepts null and writes a JSON null.
            jsonWriter.value(menuItem.getMinVersion());
            jsonWriter.name("until");
            jsonWriter.value(menuItem.getMaxVersion());
            jsonWriter.endObject();
        }
    }

    @Override
    public MenuItem fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (MenuItem) jsonReader.nextNull();
        } else {
            jsonReader.beginObject();
            String id = null;
            String type = null;
            String title = null;
            FrequencyLimits options = null;
            StringMap params = null;
            String uri = null;
            String subType = null;
            String className = null;
            StringList permissions = null;
            StringList excludePermissions = null;
            ParcelableList items = null;
            Integer since = null;
            Integer until = null;
            // Keys can come in any order, a repeated key keeps its last value, and unknown keys
            // are skipped whole.
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "id":
                        // id and type are read with nextString and no null branch, so a JSON null
                        // for either fails in the reader rather than at the required-field check
                        // below.
                        id = jsonReader.nextString();
                        break;
                    case "type":
                        type = jsonReader.nextString();
                        break;
                    case "title":
                        // title, uri, sub_type, className, since and until each accept an explicit
                        // null, which leaves the field null as if the key were absent.
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            title = jsonReader.nextString();
                        } else {
                            title = (String) jsonReader.nextNull();
                        }
                        break;
                    case "options":
                        options = (FrequencyLimits) this.moshi.adapter(FrequencyLimits.class).fromJson(jsonReader);
                        break;
                    case "params":
                        params = (StringMap) this.moshi.adapter(StringMap.class).fromJson(jsonReader);
                        break;
                    case "uri":
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            uri = jsonReader.nextString();
                        } else {
                            uri = (String) jsonReader.nextNull();
                        }
                        break;
                    case "sub_type":
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            subType = jsonReader.nextString();
                        } else {
                            subType = (String) jsonReader.nextNull();
                        }
                        break;
                    case "className":
                        if (jsonReader.peek() !=
                                JsonReader.Token.NULL) {
                            className = jsonReader.nextString();
                        } else {
                            className = (String) jsonReader.nextNull();
                        }
                        break;
                    case "permissions":
                        permissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    case "exclude_permissions":
                        excludePermissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    case "items":
                        // Each element of items is read by the adapter Moshi returns for MenuItem,
                        // so nested items are parsed to any depth, and each nested item needs its
                        // own id and type.
                        items = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class,
                                new Type[]{(Type) MenuItem.class})).fromJson(jsonReader);
                        break;
                    case "since":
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
            // Only id and type are checked, id first, so {"title":"T"} fails with the id message.
            // Every other field, title included, may be null in the built item.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else if (type == null) {
                throw new IOException("type is non-optional but was not found in the json");
            } else {
                return new MenuItem(id, type, title, options, params, uri, subType, className, permissions, excludePermissions, items, since, until);
            }
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
