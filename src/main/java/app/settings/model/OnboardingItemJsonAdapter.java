/*
 * Converts OnboardingItem to and from JSON by hand. options and the two permission lists go
 * through adapters from the Moshi instance that setMoshi stores, so setMoshi has to run before
 * toJson or before reading those keys. Writing uses the key excludePermissions, while reading
 * accepts both that spelling and exclude_permissions, so written output reads back and snake-case
 * input still parses. id, title, description and type are required.
 */
package app.settings.model;

import app.common.data.StringList;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class OnboardingItemJsonAdapter extends JsonAdapterBase<OnboardingItem> {
    /**
     * Null until setMoshi runs; toJson always uses it, and fromJson uses it only for options and
     * the permission lists.
     */
    public Moshi moshi;

    public OnboardingItemJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, OnboardingItem onboardingItem) throws IOException {
        // A null item becomes a JSON null, and fromJson turns a JSON null back into null.
        if (onboardingItem == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            jsonWriter.value(onboardingItem.getId());
            jsonWriter.name("title");
            jsonWriter.value(onboardingItem.getTitle());
            jsonWriter.name("description");
            jsonWriter.value(onboardingItem.getDescription());
            jsonWriter.name("type");
            jsonWriter.value(onboardingItem.getType());
            jsonWriter.name("options");
            this.moshi.adapter(ConfigOptions.class).toJson(jsonWriter, onboardingItem.getOptions());
            jsonWriter.name("permissions");
            this.moshi.adapter(StringList.class).toJson(jsonWriter, onboardingItem.getPermissions());
            // Written in camel case; fromJson maps both this key and exclude_permissions to the
            // same field.
            jsonWriter.name("excludePermissions");
            this.moshi.adapter(StringList.class).toJson(jsonWriter, onboardingItem.getExcludePermissions());
            jsonWriter.endObject();
        }
    }

    @Override
    public OnboardingItem fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return (OnboardingItem) jsonReader.nextNull();
        } else {
            jsonReader.beginObject();
            String id = null;
            String title = null;
            String description = null;
            String type = null;
            ConfigOptions options = null;
            StringList permissions = null;
            StringList excludePermissions = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "id":
                        // The four string fields use nextString with no null branch, so an
                        // explicit JSON null fails in the reader rather than at the checks below.
                        id = jsonReader.nextString();
                        break;
                    case "title":
                        title = jsonReader.nextString();
                        break;
                    case "description":
                        description = jsonReader.nextString();
                        break;
                    case "type":
                        type = jsonReader.nextString();
                        break;
                    case "options":
                        options = (ConfigOptions) this.moshi.adapter(ConfigOptions.class).fromJson(jsonReader);
                        break;
                    case "permissions":
                        permissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    // Both spellings fill excludePermissions. When an object carries both, the one
                    // that comes later in the JSON wins.
                    case "exclude_permissions":
                    case "excludePermissions":
                        excludePermissions = (StringList) this.moshi.adapter(StringList.class).fromJson(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }

            jsonReader.endObject();
            // Checked in the order id, title, description, type, and the first missing one is
            // reported, so for {"id":"a","type":"t"} the error names title, not description.
            // options and both permission lists may be null.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else if (title == null) {
                throw new IOException("title is non-optional but was not found in the json");
            } else if (description == null) {
                throw new IOException("description is non-optional but was not found in the json");
            } else if (type == null) {
                throw new IOException("type is non-optional but was not found in the json");
            } else {
                return new OnboardingItem(id, title, description, type, options, permissions, excludePermissions);
            }
        }
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
