/*
 * Reads a Faq from a JSON object whose only used key, entries, holds an array of FAQ entries.
 * Writing is deferred to the next adapter in Moshi's chain, and each array element is decoded by
 * whatever adapter Moshi resolves for FaqEntry.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class FaqAdapter extends JsonAdapterBase<Faq> {
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, Faq value) throws IOException {
        JsonAdapter<Faq> delegate = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations);

        delegate.toJson(writer, value);
    }

    @Override
    public Faq fromJson(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        List entriesList = null;
        reader.beginObject();

        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "entries" : {
                    // The List<FaqEntry> type makes Moshi decode each array element with its
                    // FaqEntry adapter. The raw List result is passed straight to the Faq
                    // constructor.
                    entriesList = (List) this.moshi.adapter(Types.newParameterizedType(List.class, FaqEntry.class)).fromJson(reader);

                    break;
                }
                default : reader.skipValue();
            }
        }

        reader.endObject();

        // entries is required: a missing key, or a value that decodes to null, raises IOException.
        // An empty array is accepted and gives a Faq with an empty list.
        if(entriesList == null) throw new IOException("entries is non-optional but was not found in the json");
        return new Faq(entriesList );
    }

    public FaqAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
