/*
 * Moshi adapter that converts AlternativeListingProvider to and from a JSON object with two keys.
 * toJson writes listingId and then providerId. fromJson reads the keys in any order, skips keys it
 * does not know, and builds the value only after the object is closed. The adapter needs no nested
 * adapters, so it keeps no Moshi state.
 */
package app.image;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

import app.json.adapter.JsonAdapterBase;

public class AlternativeListingProviderJsonAdapter extends JsonAdapterBase<AlternativeListingProvider> {

    public AlternativeListingProviderJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    public void toJson(JsonWriter writer, AlternativeListingProvider value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("listingId");
        writer.value(value.getListingId());
        writer.name("providerId");
        writer.value(value.getProviderId());
        writer.endObject();
    }

    public AlternativeListingProvider fromJson(JsonReader reader) throws IOException {
        // A JSON null gives a null result instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (AlternativeListingProvider) reader.nextNull();
        }
        reader.beginObject();
        String listingId = null;
        String providerId = null;
        while (reader.hasNext()) {
            // Starts as a sentinel that matches no case below, so any key not recognised ends in
            // skipValue.
            char nextChar = '\uffff';
            String key = reader.nextName();
            // Dispatches on the key's hash and then confirms with equals, because different
            // strings can share a hash. If equals fails, control falls into the next case's check,
            // and after the last case the sentinel stays unchanged.
            switch (key.hashCode()) {
                case -1215024449:
                    if (key.equals("listingId")) {
                        nextChar = 0;
                        break;
                    }
                case 205149932:
                    if (key.equals("providerId")) {
                        nextChar = 1;
                        break;
                    }
            }
            switch (nextChar) {
                case 0:
                    // listingId is read with a plain nextString, so a JSON null for this key
                    // throws instead of being stored.
                    listingId = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        providerId = (String) reader.nextNull();
                        break;
                    } else {
                        providerId = reader.nextString();
                        break;
                    }
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing listingId aborts with an IOException, while a missing or null providerId is
        // kept as null. If a key appears twice, its last value wins.
        if (listingId != null) {
            return new AlternativeListingProvider(listingId, providerId);
        }
        throw new IOException("listingId is non-optional but was not found in the json");
    }

    /**
     * Left empty because both fields are plain strings.
     */
    @Override
    public final void setMoshi(Moshi moshi) {
    }
}
