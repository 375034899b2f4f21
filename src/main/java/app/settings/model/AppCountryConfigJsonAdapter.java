/*
 * Parses a country configuration object from JSON, reading only the countries array and skipping
 * every other key. Writing is handed to the next adapter Moshi offers after this adapter's
 * factory. setMoshi must run before either direction is used, since both read the moshi field.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class AppCountryConfigJsonAdapter extends JsonAdapterBase<AppCountryConfig> {

	public AppCountryConfigJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	public Moshi moshi;

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(final JsonWriter writer, final AppCountryConfig value) throws IOException {
		this.moshi.nextAdapter(factory, type, NO_ANNOTATIONS).toJson(writer, value);
	}

	@Override
	public AppCountryConfig fromJson(final JsonReader reader) throws IOException {
		List<AppCountry> countries = null;
		// A JSON null yields null instead of a config.
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

		reader.beginObject();

		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "countries":
					// If the key appears twice, the later array replaces the earlier one.
					countries = moshi.<List<AppCountry>>adapter(Types.newParameterizedType(List.class, AppCountry.class)).fromJson(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();

		// A missing countries key fails the whole parse rather than giving an empty list.
		if (countries == null) throw new IOException("countries is non-optional but was not found in the json");
		return new AppCountryConfig(countries);
	}
}
