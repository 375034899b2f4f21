/*
 * Moshi adapter that reads an object with recordingId, recordingState, source, channelId and an
 * optional recordingShowId into an ImageUrls. Writing is handed to the next adapter in the Moshi
 * chain for the same type. setMoshi must run before toJson.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecordingItemAdapter extends JsonAdapterBase<ImageUrls> {

	/**
	 * Only setMoshi assigns this field, and only toJson reads it.
	 */
	public Moshi moshi;

	public RecordingItemAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final ImageUrls recordingItem) throws IOException {

		// moshi stays null until setMoshi(...) stores it, so writing before that throws
		// NullPointerException.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter skips this factory, so the write goes to another adapter for the same type.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);

		adapter.toJson(jsonWriter, recordingItem);
	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public ImageUrls fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		String recordingId = null;
		String recordingState = null;
		String source = null;
		String channelId = null;
		String recordingShowId = null;

		// Each name is matched exactly and case-sensitively. Unknown keys are skipped, and a
		// repeated key keeps its last value.
		while (jsonReader.hasNext()) {
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "recordingId":
					recordingId = jsonReader.nextString();
					break;
				case "recordingState":
					recordingState = jsonReader.nextString();
					break;
				case "source":
					source = jsonReader.nextString();
					break;
				case "channelId":
					channelId = jsonReader.nextString();
					break;
				case "recordingShowId":
					// recordingShowId is the only field here that accepts an explicit JSON null.
					// The other four call nextString directly, and that throws on null.
					recordingShowId = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.nextNull() : jsonReader.nextString();
					break;
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		// The checks run in a fixed order, so only the first missing field is reported. For
		// example, JSON holding only recordingId and source fails with the recordingState message.
		if (recordingId == null) {
			throw new IOException("recordingId is non-optional but was not found in the json");
		}
		if (recordingState == null) {
			throw new IOException("recordingState is non-optional but was not found in the json");
		}
		if (source == null) {
			throw new IOException("source is non-optional but was not found in the json");
		}
		if (channelId == null) {
			throw new IOException("channelId is non-optional but was not found in the json");
		}

		// The arguments are passed by position, so this order must match the ImageUrls
		// constructor.
		return new ImageUrls(recordingId, recordingState, source, channelId, recordingShowId);

	}

}
