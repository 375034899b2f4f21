/*
 * Moshi adapter for RecordingImage. fromJson parses the fields by hand, while toJson hands the
 * whole object to the adapter that follows this factory in the Moshi chain. setMoshi must store a
 * Moshi before toJson is called, or the call fails with a NullPointerException.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class RecordingImageAdapter extends JsonAdapterBase<RecordingImage> {

	/**
	 * Only setMoshi assigns this field, and only toJson reads it.
	 */
	public Moshi moshi;

	public RecordingImageAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}


	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingImage recordingImage) throws IOException {

		// moshi stays null until setMoshi(...) stores it.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter returns the adapter registered after this factory for the same type, so
		// serialization uses a different adapter than this one.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);
		adapter.toJson(jsonWriter, recordingImage);

	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public RecordingImage fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		String url = null;
		String type = null;

		while (jsonReader.hasNext()) {
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "url":
					url = jsonReader.nextString();
					break;
				case "type":
					type = jsonReader.nextString();
					break;
				default:
					// Unknown keys are skipped, so extra fields from the server do not fail the
					// parse. If a key repeats, the last value wins.
					jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		// Only a missing key reaches these checks. A key with a JSON null value already makes
		// nextString throw.
		if (url == null) {
			throw new IOException("url is non-optional but was not found in the json");
		}
		if (type == null) {
			throw new IOException("type is non-optional but was not found in the json");
		}

		return new RecordingImage(url, type);

	}

}
