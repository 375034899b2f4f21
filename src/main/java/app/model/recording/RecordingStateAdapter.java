/*
 * Moshi adapter for RecordingState. fromJson requires both listingId and recordingState as strings
 * and skips any other key. toJson hands off to the next adapter in the chain, so setMoshi must run
 * before any write.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecordingStateAdapter extends JsonAdapterBase<RecordingState> {

	/**
	 * Only setMoshi assigns this field, and only toJson reads it.
	 */
	public Moshi moshi;

	public RecordingStateAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingState recordingState) throws IOException {

		// moshi stays null until setMoshi(...) stores it.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter skips this factory, so the write goes to another adapter for the same type.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);

		adapter.toJson(jsonWriter, recordingState);

	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public RecordingState fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		String listingId = null;
		String recordingState = null;

		// A repeated key keeps its last value. An explicit null makes nextString throw.
		while (jsonReader.hasNext()) {
			String jsonRecordingStateString = jsonReader.nextName();
			switch (jsonRecordingStateString) {
				case "listingId":
					listingId = jsonReader.nextString();
					break;
				case "recordingState":
					recordingState = jsonReader.nextString();
					break;
				default:
					jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		// listingId is checked first, so when both are missing only the listingId error is raised.
		if (listingId == null) {
			throw new IOException("listingId is non-optional but was not found in the json");
		}
		if (recordingState == null) {
			throw new IOException("recordingState is non-optional but was not found in the json");
		}

		RecordingState instance = new RecordingState(listingId, recordingState);

		return instance;

	}

}
