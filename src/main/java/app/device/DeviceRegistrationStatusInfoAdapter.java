/*
 * Reads a DeviceRegistrationStatusInfo from a JSON object by hand and writes one by handing off to
 * the next adapter Moshi would otherwise pick for the same type. Both directions use the moshi
 * field: toJson always does, and fromJson does for the two list keys. So setMoshi must be called
 * before the adapter is used. fromJson collects each known key into a local, skips unknown keys,
 * and after the closing brace checks that the six required values are present before calling the
 * twelve-argument constructor.
 */
package app.device;

import app.common.data.ParcelableList;
import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

public class DeviceRegistrationStatusInfoAdapter extends JsonAdapterBase<DeviceRegistrationStatusInfo> {
    /**
     * Stays null until setMoshi is called.
     */
    public Moshi moshi;

    public DeviceRegistrationStatusInfoAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, DeviceRegistrationStatusInfo value) throws IOException {
        // nextAdapter is called with this adapter's own factory, so Moshi skips that factory and
        // returns the adapter it would otherwise have used; this keeps writing from looping back
        // into this class.
        this.moshi.nextAdapter(factory, type, JsonAdapterBase.ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public DeviceRegistrationStatusInfo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null is consumed and returned as a null result instead of being parsed as an
            // object.
            return (DeviceRegistrationStatusInfo) reader.nextNull();
        }
        reader.beginObject();
        // Every local starts as null so that a key missing from the JSON can be detected after the
        // loop; the two counts are boxed Integers for the same reason.
        ParcelableList parcelableList = null;
        ParcelableList parcelableList2 = null;
        String str = null;
        Long l2 = null;
        String str2 = null;
        Long l3 = null;
        Long l4 = null;
        Boolean bool = null;
        Long l5 = null;
        String str3 = null;
        Integer num = null;
        Integer num2 = null;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "status":
                    // status is read without a null check, so an explicit JSON null here makes
                    // nextString throw instead of being reported as missing.
                    str3 = reader.nextString();
                    break;
                case "currentRegisteredDevices":
                    num = Integer.valueOf(reader.nextInt());
                    break;
                case "maxRegisteredDevices":
                    num2 = Integer.valueOf(reader.nextInt());
                    break;
                case "lastDeviceChange":
                    // Optional keys peek for null first, so an explicit JSON null and an absent
                    // key both leave the value null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l2 = (Long) reader.nextNull();
                    } else {
                        l2 = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "lastAllowedAction":
                    str = reader.peek() == JsonReader.Token.NULL ? (String) reader.nextNull() : reader.nextString();
                    break;
                case "lastAllowedDeviceChange":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l3 = (Long) reader.nextNull();
                    } else {
                        l3 = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "nextDeviceChange":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l4 = (Long) reader.nextNull();
                    } else {
                        l4 = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "inAmnestyPeriod":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        bool = (Boolean) reader.nextNull();
                    } else {
                        bool = Boolean.valueOf(reader.nextBoolean());
                    }
                    break;
                case "amnestyPeriodEnd":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        l5 = (Long) reader.nextNull();
                    } else {
                        l5 = Long.valueOf(reader.nextLong());
                    }
                    break;
                case "deviceChangeWindowType":
                    str2 = reader.nextString();
                    break;
                case "allowedActions":
                    // Each list key asks Moshi for the adapter of the matching ParcelableList type
                    // and lets it read the whole array.
                    parcelableList2 = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, AllowedAction.class)).fromJson(reader);
                    break;
                case "devices":
                    parcelableList = (ParcelableList) this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Device.class)).fromJson(reader);
                    break;
                default:
                    // Unknown keys are skipped as whole values, nested objects included, so extra
                    // server fields do not break parsing.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Required values are checked in a fixed order and only the first gap is reported; for
        // example, a JSON object that has only status and devices fails with the
        // currentRegisteredDevices message.
        if (str3 == null) {
            throw new IOException("status is non-optional but was not found in the json");
        } else if (num == null) {
            throw new IOException("currentRegisteredDevices is non-optional but was not found in the json");
        } else if (num2 == null) {
            throw new IOException("maxRegisteredDevices is non-optional but was not found in the json");
        } else if (str2 == null) {
            throw new IOException("deviceChangeWindowType is non-optional but was not found in the json");
        } else if (parcelableList2 == null) {
            throw new IOException("allowedActions is non-optional but was not found in the json");
        } else if (parcelableList != null) {
            // lastDeviceChange, lastAllowedAction, lastAllowedDeviceChange, nextDeviceChange,
            // inAmnestyPeriod and amnestyPeriodEnd may still be null here and are passed through
            // unchanged.
            return new DeviceRegistrationStatusInfo(str3, num.intValue(), num2.intValue(), l2, str, l3, l4, bool, l5, str2, parcelableList2, parcelableList);
        } else {
            throw new IOException("devices is non-optional but was not found in the json");
        }
    }
}
