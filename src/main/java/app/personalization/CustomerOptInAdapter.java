/*
 * A Moshi adapter that parses a CustomerOptIn from a JSON object in which the keys lastModified,
 * optInType and enabled must all be present. Writing is left to the next adapter Moshi would
 * choose for the type after this factory. setMoshi must have been called before either direction
 * runs.
 */
package app.personalization;

import app.json.adapter.JsonAdapterBase;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

public class CustomerOptInAdapter extends JsonAdapterBase<CustomerOptIn> {
    public Moshi moshi;

    public CustomerOptInAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public void toJson(JsonWriter writer, CustomerOptIn value) throws IOException {
        // nextAdapter skips this adapter's factory, so writing uses the next matching adapter and
        // does not come back here.
        moshi.nextAdapter(factory, type, ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public CustomerOptIn fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        Date date = null;
        String type = null;
        Boolean enabled = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Each key is first sorted by its hash and then confirmed with equals, so an unrelated
            // key with the same hash is still skipped.
            int hashCode = nextName.hashCode();
            if (hashCode != -1609594047) {
                if (hashCode != 927628946) {
                    if (hashCode == 1959003007 && nextName.equals("lastModified")) {
                        date = moshi.adapter(Date.class).fromJson(reader);
                    } else {
                        reader.skipValue();
                    }
                } else if (nextName.equals("optInType")) {
                    // A JSON null here makes nextString throw, so the code never reaches the
                    // missing-field check below.
                    type = reader.nextString();
                } else {
                    reader.skipValue();
                }
            } else if (nextName.equals("enabled")) {
                enabled = Boolean.valueOf(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in the order lastModified, optInType, enabled. When several keys are
        // absent, only the first of them is named in the exception.
        if (date == null) {
            throw new IOException("lastModified is non-optional but was not found in the json");
        }
        if (type == null) {
            throw new IOException("optInType is non-optional but was not found in the json");
        }
        if (enabled != null) {
            return new CustomerOptIn(date, type, enabled.booleanValue());
        }
        throw new IOException("enabled is non-optional but was not found in the json");
    }
}
