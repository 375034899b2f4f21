/*
 * A Moshi adapter that reads a PersonalizationCustomer from a JSON object in which all eleven keys
 * are required. Writing goes through the next adapter Moshi finds for the type after this factory.
 * One pass over the object gathers the values into nullable locals, and they are checked only
 * after the object closes. The numbers and flag are held boxed, as Integer, Long and Boolean, so
 * an absent one stays null. Dates and lists come from adapters looked up on the moshi field, which
 * setMoshi must set first.
 */
package app.personalization;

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

public class PersonalizationCustomerAdapter extends JsonAdapterBase<PersonalizationCustomer> {
    public Moshi moshi;

    public PersonalizationCustomerAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, PersonalizationCustomer value) throws IOException {
        // Writing is handed past this factory, so it does not call back into this adapter.
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PersonalizationCustomer fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null gives a null result without any field checks.
            return reader.nextNull();
        }
        reader.beginObject();
        String pin = null;
        List<String> lockedChannels = null;
        List<CustomerOptIn> customerOptIns = null;
        String customerId = null;
        Boolean isFtiPassed = null;
        String customerStatus = null;
        Long cityId = null;
        String countryId = null;
        Date statusModifiedDate = null;
        Date lastModified = null;
        Integer ageLock = null;
        while (reader.hasNext()) {
            // Each known key overwrites its local, so a repeated key keeps its last value. Unknown
            // keys are skipped.
            switch (reader.nextName()) {
                case "customerId":
                    // The string readers throw on an explicit JSON null, so null values fail here
                    // rather than at the missing-field checks.
                    customerId = reader.nextString();
                    break;
                case "customerStatus":
                    customerStatus = reader.nextString();
                    break;
                case "statusModifiedDate":
                    statusModifiedDate = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "lastModified":
                    lastModified = moshi.adapter(Date.class).fromJson(reader);
                    break;
                case "pin":
                    pin = reader.nextString();
                    break;
                case "ageLock":
                    // nextInt throws for a value that is not a whole number within int range, for
                    // example 1.5 or 3000000000.
                    ageLock = Integer.valueOf(reader.nextInt());
                    break;
                case "countryId":
                    countryId = reader.nextString();
                    break;
                case "cityId":
                    // nextLong reads the full long range, and the cityId field keeps that range.
                    cityId = Long.valueOf(reader.nextLong());
                    break;
                case "isFtiPassed":
                    isFtiPassed = Boolean.valueOf(reader.nextBoolean());
                    break;
                case "lockedChannels":
                    lockedChannels = (List<String>) moshi.adapter(Types.newParameterizedType(List.class, String.class)).fromJson(reader);
                    break;
                case "customerOptIns":
                    // With CustomerOptIn as the element type, Moshi builds each element with
                    // whatever adapter is registered for that class.
                    customerOptIns = (List<CustomerOptIn>) moshi.adapter(Types.newParameterizedType(List.class, CustomerOptIn.class)).fromJson(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The checks follow the constructor's parameter order, so when several keys are missing
        // only the first in that order is named. For example, a body with only customerId fails on
        // customerStatus.
        if (customerId == null) {
            throw new IOException("customerId is non-optional but was not found in the json");
        }
        if (customerStatus == null) {
            throw new IOException("customerStatus is non-optional but was not found in the json");
        }
        if (statusModifiedDate == null) {
            throw new IOException("statusModifiedDate is non-optional but was not found in the json");
        }
        if (lastModified == null) {
            throw new IOException("lastModified is non-optional but was not found in the json");
        }
        if (pin == null) {
            throw new IOException("pin is non-optional but was not found in the json");
        }
        if (ageLock == null) {
            throw new IOException("ageLock is non-optional but was not found in the json");
        }
        if (countryId == null) {
            throw new IOException("countryId is non-optional but was not found in the json");
        }
        if (cityId == null) {
            throw new IOException("cityId is non-optional but was not found in the json");
        }
        if (isFtiPassed == null) {
            throw new IOException("isFtiPassed is non-optional but was not found in the json");
        }
        if (lockedChannels == null) {
            throw new IOException("lockedChannels is non-optional but was not found in the json");
        }
        if (customerOptIns != null) {
            // Every boxed local was checked for null above, so unboxing here cannot throw.
            return new PersonalizationCustomer(customerId, customerStatus, statusModifiedDate, lastModified, pin, ageLock.intValue(), countryId, cityId.longValue(), isFtiPassed.booleanValue(), lockedChannels, customerOptIns);
        }
        throw new IOException("customerOptIns is non-optional but was not found in the json");
    }
}
