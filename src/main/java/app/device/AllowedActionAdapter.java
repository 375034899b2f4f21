/*
 * Moshi adapter that reads an AllowedAction from a JSON object by hand and delegates writing to
 * the next adapter Moshi finds for the same type. setMoshi must run before toJson, because toJson
 * takes its Moshi instance from there.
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

public class AllowedActionAdapter extends JsonAdapterBase<AllowedAction> {
	public Moshi moshi;

	public AllowedActionAdapter(JsonAdapter.Factory factory, Type type) {
		super(factory, type);
	}

	@Override
	public final void setMoshi(@NotNull Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(@NotNull JsonWriter writer, @Nullable AllowedAction value) throws IOException {
		// nextAdapter looks past this adapter's factory, so the call does not loop back into this
		// class.
		this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
	}

	@Nullable
	@Override
	public AllowedAction fromJson(@NotNull JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return (AllowedAction) reader.nextNull();
		} else {
			reader.beginObject();

			Long add = null;
			Long delete = null;
			Long replace = null;
			// Each key may be absent, null or a number, and absent and null both leave the field
			// null. Unknown keys are skipped, and a repeated key overwrites the earlier value.
			while (reader.hasNext())
				switch (reader.nextName()) {
					case "add":
						if (reader.peek() == JsonReader.Token.NULL)
							add = (Long) reader.nextNull();
						else
							add = reader.nextLong();
						break;
					case "delete":
						if (reader.peek() == JsonReader.Token.NULL)
							delete = (Long) reader.nextNull();
						else
							delete = reader.nextLong();
						break;
					case "replace":
						if (reader.peek() == JsonReader.Token.NULL)
							replace = (Long) reader.nextNull();
						else
							replace = reader.nextLong();
						break;
					default:
						reader.skipValue();
				}

			reader.endObject();
			return new AllowedAction(add, delete, replace);
		}
	}
}
