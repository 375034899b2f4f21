package app.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.Date;

/**
 * When deserializing from an iso8601 string it will be done using
 * rfc3339, when deserializing from a long, it will map the
 * long to a date.
 * When serializing, it will serialize to an iso8601 string
 * using rfc3339, or to a json null when the date is null.
 */
public final class DateJsonAdapter extends JsonAdapter<Date> {
    public final Rfc3339DateJsonAdapter rfc3339Adapter = new Rfc3339DateJsonAdapter();

    @Override
    @Nullable
    public synchronized Date fromJson(@NotNull JsonReader jr) throws IOException {
        JsonReader.Token token = jr.peek();
        if(token != null) {
            switch(token) {
                // A number is taken as milliseconds since the epoch, and nextLong throws unless it
                // is a whole long value.
                case NUMBER:
                    return new Date(jr.nextLong());
                case STRING:
                    Date result = rfc3339Adapter.fromJson(jr);
                    // A null result from the RFC 3339 adapter throws NullPointerException, so this
                    // branch never returns null.
                    if (result == null) {
                        Intrinsics.throwNpe();
                    }
                    return result;
            }
        }

        // JSON null and every other token end here, for example "Unable to parse NULL to Date".
        throw new IOException("Unable to parse " + token + " to Date");
    }

    @Override
    public synchronized void toJson(@NotNull JsonWriter writer, @Nullable Date date) throws IOException {
        if (date == null) {
            writer.nullValue();
        } else {
            rfc3339Adapter.toJson(writer, date);
        }
    }
}
