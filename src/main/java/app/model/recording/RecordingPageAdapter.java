/*
 * Moshi adapter for RecordingPage. fromJson reads an optional "number" and hands "recordings" to a
 * Moshi List<Recording> adapter. Neither key is required, so {} yields a page built from two
 * nulls. toJson goes to the next adapter in the chain. setMoshi must run first for writing, and
 * also for reading whenever "recordings" is present.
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

public class RecordingPageAdapter extends JsonAdapterBase<RecordingPage> {

	public Moshi moshi;

	public RecordingPageAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	@Override
	public void toJson(final JsonWriter jsonWriter, final RecordingPage recordingPage) throws IOException {

		// moshi stays null until setMoshi(...) stores it, and reading "recordings" needs it as well.
		Moshi moshi = this.moshi;
		JsonAdapter.Factory factory = this.factory;
		Type type = this.type;
		// nextAdapter skips this factory, so the page is written by another adapter for the same
		// type.
		JsonAdapter<Object> adapter = moshi.nextAdapter(factory, type, JsonAdapterBase.NO_ANNOTATIONS);

		adapter.toJson(jsonWriter, recordingPage);

	}

	@Override
	public final void setMoshi(final Moshi moshi) {

		this.moshi = moshi;

	}

	@Override
	public RecordingPage fromJson(final JsonReader jsonReader) throws IOException {
		// A JSON null is consumed and returned as null before any object parsing starts.
		if(jsonReader.peek() == JsonReader.Token.NULL) {
			return jsonReader.nextNull();
		}

		jsonReader.beginObject();
		Long number = null;
		List<Recording> recordings = null;

		while(jsonReader.hasNext()){
			String jsonNameString = jsonReader.nextName();
			switch (jsonNameString) {
				case "number":
					// An explicit null is kept as null. A number such as 2.5 cannot be held
					// exactly as a long, so nextLong throws on it.
					number = jsonReader.peek() == JsonReader.Token.NULL ? jsonReader.<Long>nextNull() : Long.valueOf(jsonReader.nextLong());
					break;
				case "recordings":
					Moshi recordingsMoshi = this.moshi;
					Type recordingsType = Recording.class;
					Type parameterizedRecordings = Types.newParameterizedType(List.class, recordingsType);
					// The list adapter is looked up again on each "recordings" key. It consumes
					// the whole array, so the loop resumes at the next name.
					JsonAdapter<List<Recording>> recordingsJson = recordingsMoshi.adapter(parameterizedRecordings);
					recordings = recordingsJson.fromJson(jsonReader);
					break;
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		// There are no required-field checks, so any absent key reaches the constructor as null.
		return new RecordingPage(number, recordings);
	}
}
