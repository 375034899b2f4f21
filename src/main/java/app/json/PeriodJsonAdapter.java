/*
 * Moshi adapter, shared through its stateless INSTANCE, that reads a Period from a JSON string
 * with Period.PARSER.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class PeriodJsonAdapter extends JsonAdapter<Period> {

    public static final PeriodJsonAdapter INSTANCE = new PeriodJsonAdapter();

    @Override
    public Period fromJson(JsonReader reader) throws IOException {
        // A JSON null is consumed with nextNull so the reader advances, giving a null Period.
        return reader.peek() == JsonReader.Token.NULL ?
                (Period) reader.nextNull() :
                Period.PARSER.parse(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, Period value) throws IOException {
        writer.nullValue();
    }

}
