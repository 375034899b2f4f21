/*
 * Parses a UserRentalEntitlement JSON object. It takes the dates and the media list through
 * adapters obtained from the moshi field, reads the id directly, and skips unknown keys. Only id
 * is required. Writing is delegated to the next adapter for this factory and type. Because both
 * directions use moshi, setMoshi must run first.
 */
package app.entitlement.store;

import app.image.MediaItem;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class UserRentalEntitlementJsonAdapter extends JsonAdapterBase<UserRentalEntitlement> {

    public Moshi moshi;

    public UserRentalEntitlementJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, UserRentalEntitlement userRentalEntitlement) throws IOException {
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, userRentalEntitlement);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public UserRentalEntitlement fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null as the whole value gives a null entitlement.
            return (UserRentalEntitlement) reader.nextNull();
        } else {
            reader.beginObject();

            Date entitlementStart = null;
            Date entitlementEnd = null;
            String id = null;
            List mediaItems = null;

            while(reader.hasNext()) {
                String name = reader.nextName();

                switch(name) {
                    case "entitlementStart":
                        // Dates are decoded by whatever adapter Moshi returns for Date. A JSON
                        // null there leaves the date null, which is accepted.
                        entitlementStart = moshi.adapter(Date.class).fromJson(reader);
                        break;

                    case "entitlementEnd":
                        entitlementEnd = moshi.adapter(Date.class).fromJson(reader);
                        break;

                    case "id":
                        // There is no null branch here, so a JSON null or non-string id throws
                        // inside nextString rather than reaching the missing-id check.
                        id = reader.nextString();
                        break;

                    case "mediaItems":
                        // Elements come from Moshi's MediaItem adapter. An absent key or null list
                        // leaves mediaItems null, and construction still goes ahead.
                        mediaItems = (List) moshi.adapter(Types.newParameterizedType(List.class, MediaItem.class)).fromJson(reader);
                        break;

                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();

            // Only an absent id fails, so {"id":"r1"} yields a rental with null dates and null
            // mediaItems.
            if (id == null) {
                throw new IOException("id is non-optional but was not found in the json");
            } else {
                return new UserRentalEntitlement(entitlementStart, entitlementEnd, id, mediaItems);
            }
        }
    }
}
