/*
 * Moshi adapter for StorageQuota. fromJson requires integral "quota" and "occupied" values and
 * builds the object, which computes its level from them. toJson hands off to the next adapter in
 * the chain, so setMoshi must run before any write.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class StorageQuotaAdapter extends JsonAdapterBase<StorageQuota> {

	/**
	 * Only setMoshi assigns this field, and only toJson reads it.
	 */
	public Moshi moshi;

	public StorageQuotaAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final StorageQuota storageQuota) throws IOException {
		// moshi stays null until setMoshi(...) stores it.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter skips this factory, so the write goes to another adapter for the same type.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);
		adapter.toJson(jsonWriter, storageQuota);
	}

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public StorageQuota fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		Long quota = null;
		Long occupied = null;

		while (jsonReader.hasNext()) {
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "quota":
					// The long is boxed into the Long holder. A null or non-integral value makes
					// nextLong throw.
					quota = jsonReader.nextLong();
					break;
				case "occupied":
					occupied = jsonReader.nextLong();
					break;
				default:
					jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		// Only a missing key reaches these checks, since null values already threw while reading.
		if (quota == null) {
			throw new IOException("quota is non-optional but was not found in the json");
		}
		if (occupied == null) {
			throw new IOException("occupied is non-optional but was not found in the json");
		}

		// The constructor takes quota first and occupied second, and that order must be kept here.
		return new StorageQuota(quota.longValue(), occupied.longValue());

	}
}
