/*
 * Parses an object whose entries array holds MoviesAndSeriesSearchResult items and hands writing
 * to the next adapter for the type. The element adapter is resolved through the moshi field, so
 * setMoshi must fill that field first.
 */
package app.content;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class MoviesAndSeriesSearchResultListAdapter extends app.json.adapter.JsonAdapterBase<MoviesAndSeriesSearchResultList> {
    public Moshi moshi;

    @Override
    public MoviesAndSeriesSearchResultList
    fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null returns null without calling beginObject.
        if (reader.peek() == JsonReader.Token.NULL) return (MoviesAndSeriesSearchResultList)reader.nextNull();
        List entries = null;
        reader.beginObject();

        while(reader.hasNext()) {
            String  name = reader.nextName();
            // The hashCode test is a cheap pre-check and equals makes the real match, so only the
            // exact key entries is read; every other key falls through to skipValue.
            if (name.hashCode() == -1591573360 && name.equals("entries")) {
                entries = (List)this.moshi.adapter(Types.newParameterizedType(List.class, MoviesAndSeriesSearchResult.class)).fromJson(reader);
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();
        // Only a null result raises the error; any non-null list the element adapter returns is
        // accepted.
        if (entries == null) {
            throw new IOException("entries is non-optional but was not found in the json");
        } else {
            return new MoviesAndSeriesSearchResultList(entries);
        }
    }

    // Writing is delegated to the next adapter for this type.
    @Override
    public void toJson(JsonWriter jsonWriter, MoviesAndSeriesSearchResultList value) throws IOException {
        moshi.nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public MoviesAndSeriesSearchResultListAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
}
