/*
 * Moshi adapter that builds a BlacklistEntry from a JSON object with string keys manufacturer,
 * device and model, and hands writing to the next adapter Moshi supplies. Missing keys are
 * detected only after the whole object has been consumed. When a required key is missing, the
 * reader is therefore already past the object as the exception is thrown.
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

public class BlacklistEntryAdapter extends JsonAdapterBase<BlacklistEntry> {
	public Moshi moshi;

	public BlacklistEntryAdapter(JsonAdapter.Factory factory, Type type) {
		super(factory, type);
	}

	@Override
	public final void setMoshi(@NotNull Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(@NotNull JsonWriter writer, @Nullable BlacklistEntry value) throws IOException {
		this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
	}

	@Nullable
	@Override
	public BlacklistEntry fromJson(@NotNull JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return (BlacklistEntry) reader.nextNull();
		} else {
			reader.beginObject();
			String manufacturer = null;
			String device = null;
			String model = null;
			while(reader.hasNext()) {
				String name = reader.nextName();
				// A key counts only on an exact equals match, and unknown keys are skipped. A
				// repeated key keeps its last value.
				switch(name.hashCode()) {
					case -1969347631:
						if (name.equals("manufacturer")) {
							// A JSON null here makes nextString throw rather than leaving the
							// field null.
							manufacturer = reader.nextString();
						} else {
							reader.skipValue();
						}
						break;
					case -1335157162:
						if (name.equals("device")) {
							device = reader.nextString();
						} else {
							reader.skipValue();
						}
						break;
					case 104069929:
						if (name.equals("model")) {
							model = reader.nextString();
						} else {
							reader.skipValue();
						}
						break;
					default:
						reader.skipValue();
				}
			}

			reader.endObject();
			// The checks run in field order, so when several keys are missing, the error names
			// manufacturer first.
			if (manufacturer == null) {
				throw new IOException("manufacturer is non-optional but was not found in the json");
			} else if (device == null) {
				throw new IOException("device is non-optional but was not found in the json");
			} else if (model == null) {
				throw new IOException("model is non-optional but was not found in the json");
			} else {
				return new BlacklistEntry(manufacturer, device, model);
			}
		}
	}
}
