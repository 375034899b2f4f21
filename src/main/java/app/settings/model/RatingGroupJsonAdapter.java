/*
 * Converts rating groups between the model and JSON by hand, using the renamed keys described on
 * the class. Writing emits the keys in a fixed order; reading accepts any order, skips unknown
 * keys and requires all four. In both directions the ratings go through Moshi's adapter for
 * ParcelableList of Rating, so the directions stay symmetric as long as both keep that same
 * parameterized type. setMoshi must run before use.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;
import app.common.data.ParcelableList;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Maps RatingGroup to renamed JSON keys: key is "name", count is "ordinal", enabled is "visible",
 * items is "ratings".
 */
public class RatingGroupJsonAdapter extends JsonAdapterBase<RatingGroup> {

	public RatingGroupJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	public Moshi moshi;

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(final JsonWriter writer, final RatingGroup value) throws IOException {
		// A null group is written as JSON null.
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("name");
		writer.value(value.getKey());
		writer.name("ordinal");
		writer.value(value.getCount());
		writer.name("visible");
		writer.value(value.getEnabled());
		writer.name("ratings");
		this.moshi.adapter(Types.newParameterizedType(ParcelableList.class, Rating.class)).toJson(writer, value.getItems());
		writer.endObject();
	}

	@Override
	public RatingGroup fromJson(final JsonReader reader) throws IOException {
		Boolean enabled = null;
		String key = null;
		ParcelableList items = null;
		Integer count = null;
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

		reader.beginObject();

		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "name":
					key = reader.nextString();
					break;
				case "ordinal":
					// nextInt fails when the value is not a number that fits exactly in an int,
					// such as 2.5 or a value beyond the int range.
					count = reader.nextInt();
					break;
				case "visible":
					enabled = reader.nextBoolean();
					break;
				case "ratings":
					items = this.moshi.<ParcelableList<Rating>>adapter(Types.newParameterizedType(ParcelableList.class, Rating.class)).fromJson(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();

		// The messages name the JSON keys rather than the model properties. The first absent key
		// in the order name, ordinal, visible, ratings is the one reported.
		if (key == null) throw new IOException("name is non-optional but was not found in the json");
		if (count == null) throw new IOException("ordinal is non-optional but was not found in the json");
		if (enabled == null) throw new IOException("visible is non-optional but was not found in the json");
		if (items == null) throw new IOException("ratings is non-optional but was not found in the json");

		return new RatingGroup(key, count, enabled, items);
	}
}
