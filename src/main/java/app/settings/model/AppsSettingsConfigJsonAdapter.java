/*
 * Reads and writes the apps settings object, with the nested settings under the key m4w. The
 * nested value is delegated to Moshi's FrequencyAppsConfig adapter. setMoshi must run first, since
 * both directions look that adapter up from the field.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class AppsSettingsConfigJsonAdapter extends JsonAdapterBase<AppsSettingsConfig> {

	public AppsSettingsConfigJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	public Moshi moshi;

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(final JsonWriter writer, final AppsSettingsConfig value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("m4w");
		moshi.adapter(FrequencyAppsConfig.class).toJson(writer, value.getWebSettings());
		writer.endObject();
	}

	@Override
	public AppsSettingsConfig fromJson(final JsonReader reader) throws IOException {
		FrequencyAppsConfig m4w = null;
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

		reader.beginObject();

		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "m4w":
					// A repeated key keeps the last value.
					m4w = moshi.adapter(FrequencyAppsConfig.class).fromJson(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// Unlike the other adapters here, a missing m4w key is not an error; it gives a config
		// whose settings are null.
		return new AppsSettingsConfig(m4w);
	}
}
