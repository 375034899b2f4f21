/*
 * Moshi adapter that writes and reads a Device by hand using six named JSON fields, where the
 * sibling adapters hand writing to Moshi instead. Reading requires deviceId, deviceName,
 * customerDefinedName and deviceClass, accepts null or absence for deviceStatus and registered,
 * and skips unknown keys. It never needs a Moshi instance, so setMoshi ignores its argument.
 */
package app.device;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceAdapter extends JsonAdapterBase<Device> {

	public DeviceAdapter(JsonAdapter.Factory factory, Type type) {
		super(factory, type);
	}

	/**
	 * A null Device becomes JSON null. Otherwise all six fields are written under the same names
	 * fromJson reads, so the output parses back.
	 */
	@Override
	public void toJson(@NotNull JsonWriter writer, @Nullable Device value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			writer.beginObject();
			writer.name("deviceId");
			writer.value(value.getDeviceId());
			writer.name("deviceName");
			writer.value(value.getDeviceName());
			writer.name("customerDefinedName");
			writer.value(value.getCustomerDefinedName());
			writer.name("deviceClass");
			writer.value(value.getDeviceClass());
			writer.name("deviceStatus");
			writer.value(value.getDeviceStatus());
			writer.name("registered");
			writer.value(value.getRegistered());
			writer.endObject();
		}
	}

	@Nullable
	@Override
	public Device fromJson(@NotNull JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return (Device) reader.nextNull();
		} else {
			reader.beginObject();

			String deviceId = null;
			String deviceName = null;
			String customerDefinedName = null;
			String deviceClass = null;
			String deviceStatus = null;
			Long registered = null;

			// A repeated key keeps its last value. The four required keys go through nextString,
			// which throws on a JSON null instead of treating it as missing.
			while (reader.hasNext())
				switch (reader.nextName()) {
					case "deviceId":
						deviceId = reader.nextString();
						break;
					case "deviceName":
						deviceName = reader.nextString();
						break;
					case "customerDefinedName":
						customerDefinedName = reader.nextString();
						break;
					case "deviceClass":
						deviceClass = reader.nextString();
						break;
					case "deviceStatus":
						if (reader.peek() == JsonReader.Token.NULL)
							deviceStatus = reader.nextNull();
						else
							deviceStatus = reader.nextString();
						break;
					case "registered":
						if (reader.peek() == JsonReader.Token.NULL)
							registered = (Long) reader.nextNull();
						else
							registered = reader.nextLong();
						break;
					default:
						reader.skipValue();
				}

			// Required fields are checked only after the object is consumed, and in declaration
			// order, so the first missing one is the one reported.
			reader.endObject();
			if (deviceId == null) {
				throw new IOException("deviceId is non-optional but was not found in the json");
			}

			if (deviceName == null) {
				throw new IOException("deviceName is non-optional but was not found in the json");
			}

			if (customerDefinedName == null) {
				throw new IOException("customerDefinedName is non-optional but was not found in the json");
			}

			if (deviceClass == null) {
				throw new IOException("deviceClass is non-optional but was not found in the json");
			}

			return new Device(deviceId, deviceName, customerDefinedName, deviceClass, deviceStatus, registered);
		}
	}

	/**
	 * Left empty because this adapter never looks up other adapters.
	 */
	@Override
	public final void setMoshi(Moshi moshi) {
	}
}
