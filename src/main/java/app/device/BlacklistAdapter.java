/*
 * Moshi adapter that parses a Blacklist from a JSON object whose blacklist key holds an array of
 * entries. It decodes that array through Moshi's adapter for List of BlacklistEntry and hands
 * writing to the next adapter for the type. setMoshi must run before either direction is used.
 */
package app.device;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlacklistAdapter extends JsonAdapterBase<Blacklist> {
	public Moshi moshi;

	public BlacklistAdapter(JsonAdapter.Factory factory, Type type) {
		super(factory, type);
	}

	@Override
	public final void setMoshi(@NotNull Moshi moshi) {
		this.moshi = moshi;
	}

	@Override
	public void toJson(@NotNull JsonWriter writer, @Nullable Blacklist value) throws IOException {
		this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS).toJson(writer, value);
	}

	@Nullable
	@Override
	public Blacklist fromJson(@NotNull JsonReader reader) throws IOException {
		if (reader.peek() == JsonReader.Token.NULL) {
			return (Blacklist) reader.nextNull();
		} else {
			reader.beginObject();
			List<BlacklistEntry> entries = null;
			while(reader.hasNext()) {
				String name = reader.nextName();
				// A key counts only when equals matches blacklist exactly. Every other key is
				// skipped.
				switch(name.hashCode()) {
					case 1333012765:
						if (name.equals("blacklist")) {
							entries = (List)this.moshi.adapter(Types.newParameterizedType(List.class, BlacklistEntry.class)).fromJson(reader);
						} else {
							reader.skipValue();
						}
						break;
					default:
						reader.skipValue();
				}
			}

			reader.endObject();
			// With no blacklist key in the object, entries is still null at this point.
			return new Blacklist(entries);
		}
	}
}
