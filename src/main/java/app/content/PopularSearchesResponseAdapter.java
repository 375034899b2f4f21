/*
 * Parses the popular-searches reply object by reading its entries array with a list adapter for
 * PopularSearchResponseEntry, obtained from the moshi field, so setMoshi has to be called first.
 * Other keys are skipped, and writing is passed to the next adapter for the type.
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

public class PopularSearchesResponseAdapter extends app.json.adapter.JsonAdapterBase<PopularSearchesResponse> {
    public Moshi moshi;

    @Override
    public PopularSearchesResponse
    fromJson(JsonReader reader) throws IOException {
        // A JSON null at this position gives a null response.
        if (reader.peek() == JsonReader.Token.NULL) return (PopularSearchesResponse)reader.nextNull();
        List entries = null;
        reader.beginObject();

        while (reader.hasNext()) {
            String  name = reader.nextName();
            // Hash pre-check, then equals; only the exact entries key is read.
            if (name.hashCode() == -1591573360 && name.equals("entries")) {
                entries = (List)this.moshi.adapter(Types.newParameterizedType(List.class, PopularSearchResponseEntry.class)).fromJson(reader);
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();
        // A missing entries key fails the whole parse rather than producing an empty response.
        if (entries == null) throw new IOException("entries is non-optional but was not found in the json");
        else return new PopularSearchesResponse((List)entries);
    }

    // Writing is delegated to the next adapter for this type.
    @Override
    public void toJson(JsonWriter jsonWriter, PopularSearchesResponse value) throws IOException {
        moshi.nextAdapter(factory, type, app.json.adapter.JsonAdapterBase.NO_ANNOTATIONS).toJson(jsonWriter, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public PopularSearchesResponseAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

}
