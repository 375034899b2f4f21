/*
 * Reads UserPurchaseEntitlements from JSON by asking Moshi for list adapters for each member. Both
 * lists are required. Writing is delegated to the next adapter for this factory and type. Both
 * paths use the moshi field, so setMoshi must be called before use.
 */
package app.entitlement.store;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class UserPurchaseEntitlementsJsonAdapter extends JsonAdapterBase<UserPurchaseEntitlements> {
    
    public Moshi moshi;

    public UserPurchaseEntitlementsJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, UserPurchaseEntitlements userPurchaseEntitlements) throws IOException {
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, userPurchaseEntitlements);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public UserPurchaseEntitlements fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null as the whole value yields null.
            return (UserPurchaseEntitlements) reader.nextNull();
        } else {
            reader.beginObject();

            List<String> subscriptions = null;
            List<UserRentalEntitlement> rentals = null;

            while(reader.hasNext()) {

                String name = reader.nextName();
                switch (name) {
                    case "subscriptions":
                        // A JSON null list becomes null here and is then rejected below as
                        // missing. Repeated keys keep the last list.
                        subscriptions = (List<String>) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                        break;
                    case "rentals":
                        // Each rental element is decoded by whatever adapter Moshi supplies for
                        // UserRentalEntitlement, so that adapter's required-field checks also
                        // apply here.
                        rentals = (List<UserRentalEntitlement>) moshi.adapter(Types.newParameterizedType(List.class, UserRentalEntitlement.class)).fromJson(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();

            // Subscriptions are checked first, so an object lacking both lists reports
            // subscriptions.
            if (subscriptions == null) {
                throw new IOException("subscriptions is non-optional but was not found in the json");
            } else if (rentals == null) {
                throw new IOException("rentals is non-optional but was not found in the json");
            } else {
                // An empty list [] is accepted, because only null is rejected.
                return new UserPurchaseEntitlements(subscriptions, rentals);
            }
        }
    }
}
