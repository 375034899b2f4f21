/*
 * Parses the virtual profiles object by hand, and hands writing to the next adapter Moshi offers
 * after this adapter's factory. Both fields are optional: a missing key or an explicit JSON null
 * leaves the value null, so a read never fails for lack of data. setMoshi must be called before
 * toJson, which reads the moshi field.
 */
package app.settings.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import app.json.adapter.JsonAdapterBase;

import java.io.IOException;
import java.lang.reflect.Type;

public class VirtualProfilesConfigJsonAdapter extends JsonAdapterBase<VirtualProfilesConfig> {

    public VirtualProfilesConfigJsonAdapter(final JsonAdapter.Factory factory, final Type type) {
        super(factory, type);
    }

    public Moshi moshi;

    @Override
    public final void setMoshi(final Moshi moshi) {
        this.moshi = moshi;
    }

    @Override
    public void toJson(final JsonWriter writer, final VirtualProfilesConfig value) throws IOException {
        moshi.nextAdapter(this.factory, this.type, NO_ANNOTATIONS).toJson(writer, value);
    }

    @Override
    public VirtualProfilesConfig fromJson(final JsonReader reader) throws IOException {
        String URL_ = null;
        Boolean virtualProfiles = null;
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
        reader.beginObject();

        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "virtualProfilesEnabled":
                    // Peeking first lets a JSON null through as null, since nextBoolean would fail
                    // on it.
                    if (reader.peek() == JsonReader.Token.NULL) virtualProfiles = reader.nextNull();
                    else virtualProfiles = reader.nextBoolean();
                    break;
                // Key matching is exact and case-sensitive, so url or Url would be skipped.
                case "URL":
                    if (reader.peek() == JsonReader.Token.NULL) URL_ = reader.nextNull();
                    else URL_ = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new VirtualProfilesConfig(URL_, virtualProfiles);
    }
}
