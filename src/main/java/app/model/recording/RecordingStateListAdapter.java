/*
 * Moshi adapter for RecordingStateList. fromJson expects an object whose "data" key holds an
 * array, which it decodes through Moshi's List<RecordingState> adapter. Other keys are skipped.
 * toJson hands off to the next adapter in the chain. setMoshi must run first.
 */
package app.model.recording;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class RecordingStateListAdapter extends JsonAdapterBase<RecordingStateList> {

	/**
	 * Only setMoshi assigns this field. Both toJson and the "data" branch of fromJson read it.
	 */
	public Moshi moshi;

	public RecordingStateListAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingStateList recordingStateList) throws IOException {

		// moshi must be stored through setMoshi(...) first, because both writing and reading the list
		// depend on it.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter skips this factory, so the write goes to another adapter for the same type.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);

		adapter.toJson(jsonWriter, recordingStateList);
	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public RecordingStateList fromJson(final JsonReader jsonReader) throws IOException {

		// A JSON null is consumed and returned as null before any object parsing starts.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		List<RecordingState> states = null;

		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			String jsonRecordingStateListString = jsonReader.nextName();
			switch (jsonRecordingStateListString) {
				case "data":
					Moshi moshi = this.moshi;
					Type recordingState = RecordingState.class;
					Type stateParameterized = Types.newParameterizedType(List.class, recordingState);
					// The list adapter consumes the whole array, so the loop resumes at the next
					// name.
					JsonAdapter<List<RecordingState>> stateAdapter = moshi.adapter(stateParameterized);
					states = stateAdapter.fromJson(jsonReader);
					break;
				default:
					jsonReader.skipValue();
			}
		}

		jsonReader.endObject();

		// An empty array yields an empty list and passes this check. Only a missing key, or a list
		// adapter that returns null, fails it.
		if (states == null) {
			throw new IOException("data is non-optional but was not found in the json");
		}

		return new RecordingStateList(states);
	}

}
