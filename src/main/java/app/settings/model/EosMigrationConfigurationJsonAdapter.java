/*
 * Reads an EosMigrationConfiguration from a JSON object holding two optional long values,
 * startTime and endTime. Writing is left to the next adapter Moshi would choose after this one.
 */
package app.settings.model;

import app.json.adapter.JsonAdapterBase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

public class EosMigrationConfigurationJsonAdapter extends JsonAdapterBase<EosMigrationConfiguration> {
    public Moshi moshi;


    @Override
    public void toJson(JsonWriter writer, EosMigrationConfiguration value) throws IOException {
        JsonAdapter<EosMigrationConfiguration> delegate = this.moshi.nextAdapter(this.factory, this.type, JsonAdapterBase.annotations);

        delegate.toJson(writer, value);
    }

    @Override
    public EosMigrationConfiguration fromJson(JsonReader reader) throws IOException {
        // nextNull consumes the null token, so a surrounding reader continues with the value that
        // follows.
        if(reader.peek() == JsonReader.Token.NULL ) return reader.nextNull();

        reader.beginObject();
        Long startTimeLong = null;
        Long endTimeLong = null;
        while(reader.hasNext()) {
            switch(reader.nextName()) {
                case "startTime" : {
                    // Both keys are optional. Absent keys and explicit nulls both leave null, and
                    // no check follows, so an empty object {} yields a configuration whose two
                    // values are both null.
                    startTimeLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                case "endTime" : {
                    endTimeLong = reader.peek() == JsonReader.Token.NULL ? reader.nextNull() : reader.nextLong();

                    break;
                }
                // Any other key is skipped whole, nested content included.
                default : reader.skipValue();
            }
        }

        reader.endObject();


        return new EosMigrationConfiguration(
            startTimeLong,
            endTimeLong );
    }

    public EosMigrationConfigurationJsonAdapter(JsonAdapter.Factory factory, Type type) {
        super(factory, type);
    }

    @Override
    public final void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }
}
