/*
 * Converts Catalog to and from a flat JSON object with Moshi, renaming two fields on the way: the
 * JSON key "description" carries the catalog's name and "title" carries its code. The six scalar
 * fields are read and written inline. The "providers" array is delegated to whatever adapter the
 * injected Moshi returns for List<Provider>. Parsing collects each value into a local, ignores
 * unknown keys and builds the Catalog only after the closing brace.
 */
package app.catalog.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Moshi adapter for Catalog. moshi must be set through setMoshi() before serializing or before parsing
 * "providers". Otherwise a NullPointerException follows.
 */
public class CatalogJsonAdapter extends JsonAdapterBase<Catalog> {

    public Moshi moshi;

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Both arguments go straight to JsonAdapterBase; nothing in this class reads them.
     */
    public CatalogJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, Catalog value) throws IOException {
        // A null catalog becomes a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("providers");
        // The List<Provider> adapter is requested from moshi on every call rather than kept in a
        // field.
        moshi.adapter(Types.newParameterizedType(List.class, Provider.class)).toJson(writer, value.getProviders());

        // The name is written under "description" and, next, the code under "title"; fromJson maps
        // them back the same way, so a round trip keeps both.
        writer.name("description");
        writer.value(value.getName());

        writer.name("title");
        writer.value(value.getCode());

        writer.name("entryCount");
        writer.value(value.getEntryCount());

        writer.name("totalResults");
        writer.value(value.getTotalResults());

        writer.name("updated");
        writer.value(value.getUpdated());

        // The "expires" key takes getTimestamp(), and fromJson passes that value to the
        // constructor as expires, so after a round trip the new catalog's expires is the old
        // timestamp.
        writer.name("expires");
        writer.value(value.getTimestamp());

        writer.endObject();
    }

    @Override
    public Catalog fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null Catalog; nextNull() consumes the token so the reader stays in
        // step.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }

        reader.beginObject();

        // Each value starts as null, so a key missing from the object reaches the constructor as
        // null, and a key that repeats keeps its last value.
        List<Provider> providers = null;
        String name = null;
        String code = null;
        Long entryCount = null;
        Long totalResults = null;
        Long updated = null;
        Long expires = null;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "providers":
                    // The cast is unchecked; the element type is fixed only by the parameterized
                    // type handed to moshi.
                    providers = (List<Provider>) moshi.adapter(Types.newParameterizedType(List.class, Provider.class)).fromJson(reader);
                    break;

                case "description":
                    // The null check comes first because nextString() and nextLong() throw on a
                    // JSON null; the same pattern guards every scalar key below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        name = reader.nextNull();
                    }
                    else {
                        name = reader.nextString();
                    }
                    break;

                case "title":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        code = reader.nextNull();
                    }
                    else {
                        code = reader.nextString();
                    }
                    break;

                case "entryCount":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        entryCount = reader.nextNull();
                    }
                    else {
                        // nextLong() rejects a value that is not a whole number within long range,
                        // so 12.5 fails the whole parse while 12 succeeds.
                        entryCount = reader.nextLong();
                    }
                    break;

                case "totalResults":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        totalResults = reader.nextNull();
                    }
                    else {
                        totalResults = reader.nextLong();
                    }
                    break;

                case "updated":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        updated = reader.nextNull();
                    }
                    else {
                        updated = reader.nextLong();
                    }
                    break;

                case "expires":
                    if (reader.peek() == JsonReader.Token.NULL) {
                        expires = reader.nextNull();
                    }
                    else {
                        expires = reader.nextLong();
                    }
                    break;

                default:
                    // skipValue() discards the whole value, nested objects and arrays included, so
                    // unknown keys never disturb the loop.
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        // No field is checked: a missing providers list or name arrives here as null.
        return new Catalog(providers, name, code, entryCount, totalResults, updated, expires);
    }

}
