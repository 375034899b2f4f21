/*
 * Moshi adapter that writes and reads RecordingSettings entirely by hand. Unlike the sibling
 * adapters, it never delegates, so setMoshi has nothing to store. toJson and fromJson use the same
 * four key names, so written output parses back.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecordingSettingsAdapter extends JsonAdapterBase<RecordingSettings> {

	public RecordingSettingsAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}


	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingSettings recordingSettings) throws IOException {

		// A null settings object is written as a JSON null.
		if (recordingSettings == null) {
			jsonWriter.nullValue();
			return;
		}

		jsonWriter.beginObject();

		jsonWriter.name("channelId");
		// Moshi's writer turns a null string into a null value, so null ids do not throw here.
		// fromJson would reject them, though.
		jsonWriter.value(recordingSettings.getChannelId());
		jsonWriter.name("listingId");
		jsonWriter.value(recordingSettings.getListingId());
		jsonWriter.name("recordAllEpisodes");
		jsonWriter.value(recordingSettings.getRecordAllEpisodes());
		jsonWriter.name("retentionLimit");
		// A null limit goes through the writer's null handling. fromJson accepts the key either as
		// null or as missing.
		jsonWriter.value(recordingSettings.getRetentionLimit());

		jsonWriter.endObject();
	}

	@Override
	public RecordingSettings fromJson(final JsonReader jsonReader) throws IOException {

		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		String channelId = null;
		String listingId = null;
		// Boxed so that a missing key can be told apart from false.
		Boolean recordAllEpisodes = null;
		Long retentionLimit = null;

		while (jsonReader.hasNext()) {
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "channelId":
					channelId = jsonReader.nextString();
					break;
				case "listingId":
					listingId = jsonReader.nextString();
					break;
				case "recordAllEpisodes":
					// nextBoolean throws on null or on any non-boolean token.
					recordAllEpisodes = jsonReader.nextBoolean();
					break;
				case "retentionLimit":
					// An explicit null is kept. A number such as 3.5 cannot be held as a long, so
					// nextLong throws on it.
					retentionLimit = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.<Long>nextNull() : Long.valueOf(jsonReader.nextLong());
					break;
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		if (channelId == null) {
			throw new IOException("channelId is non-optional but was not found in the json");
		}
		if (listingId == null) {
			throw new IOException("listingId is non-optional but was not found in the json");
		}
		// This check makes the unboxing in the constructor call below unable to throw.
		if (recordAllEpisodes == null) {
			throw new IOException("recordAllEpisodes is non-optional but was not found in the json");
		}

		return new RecordingSettings(channelId, listingId, recordAllEpisodes, retentionLimit);
	}


	/**
	 * Left empty because this adapter never needs another adapter from Moshi.
	 */
	@Override
	public final void setMoshi(final Moshi moshi) {
	}
}
