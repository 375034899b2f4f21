/*
 * Moshi adapter for RecordingSeason. fromJson requires recordingSeasonId and accepts JSON null or
 * absence for mediaGroupId, title and seasonNumber. toJson hands the object to the next adapter in
 * the chain, which setMoshi must make reachable first.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecordingSeasonAdapter extends JsonAdapterBase<RecordingSeason> {

	/**
	 * Only setMoshi assigns this field, and only toJson reads it.
	 */
	public Moshi moshi;

	public RecordingSeasonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingSeason recordingSeason) throws IOException {

		// moshi stays null until setMoshi(...) stores it. nextAdapter skips this adapter, so toJson does
		// not recurse.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);
		adapter.toJson(jsonWriter, recordingSeason);
	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public RecordingSeason fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		String recordingSeasonId = null;
		String mediaGroupId = null;
		String title = null;
		Long seasonNumber = null;

		while (jsonReader.hasNext()) {
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "recordingSeasonId":
					// nextString throws on an explicit null, so the later id check only catches a
					// missing key.
					recordingSeasonId = jsonReader.nextString();
					break;
				case "mediaGroupId":
					// mediaGroupId, title and seasonNumber peek for null first, so null values are
					// accepted for all three.
					mediaGroupId = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.nextNull() : jsonReader.nextString();
					break;
				case "title":
					title = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.nextNull() : jsonReader.nextString();
					break;
				case "seasonNumber":
					// A non-integral number such as 1.5 makes nextLong throw.
					seasonNumber = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.nextNull() : Long.valueOf(jsonReader.nextLong());
					break;
				default:
					jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		// The id is the only required field. Anything else that is missing becomes null.
		if (recordingSeasonId == null) {
			throw new IOException("recordingSeasonId is non-optional but was not found in the json");
		}

		RecordingSeason instance = new RecordingSeason(recordingSeasonId, mediaGroupId, title, seasonNumber);

		return instance;

	}

}
