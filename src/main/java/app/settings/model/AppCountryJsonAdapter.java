/*
 * Converts a single country between its JSON object form and the model, with hand-written code in
 * both directions. Writing emits name, code, languages and enabled in that order, and delegates
 * the language list to Moshi's StringList adapter. Reading accepts keys in any order, skips
 * unknown ones and requires all four fields. The moshi field must be set through setMoshi before
 * use, because the languages adapter is looked up from it.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;
import app.common.data.StringList;

import java.io.IOException;
import java.lang.reflect.Type;

public class AppCountryJsonAdapter extends JsonAdapterBase<AppCountry> {

	public AppCountryJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	public Moshi moshi;

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(final JsonWriter writer, final AppCountry value) throws IOException {
		// A null country is written as JSON null instead of an empty object.
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("name");
		writer.value(value.getName());
		writer.name("code");
		writer.value(value.getCode());
		writer.name("languages");
		this.moshi.adapter(StringList.class).toJson(writer, value.getLanguages());
		writer.name("enabled");
		writer.value(value.isEnabled());
		writer.endObject();
	}

	@Override
	public AppCountry fromJson(final JsonReader reader) throws IOException {
		String code = null;
		String name = null;
		StringList languages = null;
		Boolean enabled = null;
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

		reader.beginObject();

		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "enabled":
					// nextBoolean and nextString reject a JSON null, so an explicit null in these
					// fields fails the read instead of counting as missing.
					enabled = reader.nextBoolean();
					break;
				case "code":
					code = reader.nextString();
					break;
				case "name":
					name = reader.nextString();
					break;
				case "languages":
					languages = moshi.adapter(StringList.class).fromJson(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// The checks run after the object closes, so the first absent field in the order name,
		// code, languages, enabled is the one reported.
		if (name == null) throw new IOException("name is non-optional but was not found in the json");
		if (code == null) throw new IOException("code is non-optional but was not found in the json");
		if (languages == null) throw new IOException("languages is non-optional but was not found in the json");
		if (enabled == null) throw new IOException("enabled is non-optional but was not found in the json");
		// enabled is unboxed here; the check above guarantees it is set.
		return new AppCountry(name, code, languages, enabled);
	}
}
