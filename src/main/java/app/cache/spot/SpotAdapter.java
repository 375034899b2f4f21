/*
 * Reads a Spot from a JSON object by hand and requires the entries key. Writing is handed to the
 * next Moshi adapter for the type. Entries are decoded with the list adapter from the stored Moshi
 * instance, so setMoshi must run before any read or write.
 */
package app.cache.spot;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class SpotAdapter extends JsonAdapterBase<Spot> {
    /**
     * Null until setMoshi is called. Both the write delegation and the entries lookup depend on
     * it.
     */
    public Moshi moshi;

    public SpotAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }
    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    // Writing is delegated to the next adapter Moshi has for this type.
    @Override
    public void toJson(JsonWriter out, Spot value) throws IOException {
        // Asking nextAdapter to skip this adapter's factory keeps the call from coming back to
        // this same adapter.
        moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.NO_ANNOTATIONS)
                .toJson(out, value);
    }

    @Override
    public Spot fromJson(JsonReader in) throws IOException {
        if (in.peek() == JsonReader.Token.NULL) {
            return in.nextNull();
        }
        in.beginObject();
        Long pause = null;
        List<SpotEntry> entries = null;
        String defaultBackground = null;
        String defaultBackground4x3 = null;
        String defaultBackground16x9 = null;
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "pause":
                    // Inside the switch, continue and break both move on to the next key, so the
                    // two forms in this loop behave the same.
                    pause = (in.peek() == JsonReader.Token.NULL) ? (Long) in.nextNull() : Long.valueOf(in.nextLong());
                    continue;
                case "entries":
                    // The key is taken from the list adapter's result, so a JSON null here also
                    // leaves entries null.
                    entries = (List<SpotEntry>) this.moshi.adapter(Types.newParameterizedType(List.class, SpotEntry.class)).fromJson(in);
                    break;
                case "defaultBackground":
                    defaultBackground = (in.peek() == JsonReader.Token.NULL) ? (String) in.nextNull() : in.nextString();
                    continue;
                case "defaultBackground-4x3":
                    defaultBackground4x3 = (in.peek() == JsonReader.Token.NULL) ?(String) in.nextNull() : in.nextString();
                    continue;
                case "defaultBackground-16x9":
                    defaultBackground16x9 = (in.peek() == JsonReader.Token.NULL) ? (String) in.nextNull() : in.nextString();
                    continue;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        // Fails both when entries is absent and when its value was null, because either case
        // leaves the local variable null.
        if (entries == null) {
            throw new IOException("entries is non-optional but was not found in the json");
        }
        return new Spot(pause, entries, defaultBackground, defaultBackground4x3, defaultBackground16x9);
    }
}
