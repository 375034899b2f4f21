/*
 * Reads and writes the wrapper for all rating groups under the single key ratingGroups. In both
 * directions the list goes to Moshi's adapter for ParcelableList of RatingGroup. Other keys are
 * skipped on reading. setMoshi must be called first, because both directions look up that adapter
 * through the moshi field.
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

public class RatingGroupsJsonAdapter extends JsonAdapterBase<RatingGroups> {

	public RatingGroupsJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
		super(factory, type);
	}

	public Moshi moshi;

	@Override
	public final void setMoshi(final Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(final JsonWriter writer, final RatingGroups value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("ratingGroups");
		this.moshi.<ParcelableList<RatingGroup>>adapter(Types.newParameterizedType(ParcelableList.class, RatingGroup.class)).toJson(writer, value.getRatingGroups());
		writer.endObject();
	}

	@Override
	public RatingGroups fromJson(final JsonReader reader) throws IOException {
		ParcelableList<RatingGroup> groups = null;
		// JSON null gives null; any object, even an empty one, gives a wrapper.
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

		reader.beginObject();

		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "ratingGroups":
					groups = moshi.<ParcelableList<RatingGroup>>adapter(Types.newParameterizedType(ParcelableList.class, RatingGroup.class)).fromJson(reader);
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		// A missing key is not an error: the wrapper is built with a null list.
		RatingGroups orNull = new RatingGroups(groups);
		return orNull;
	}
}
