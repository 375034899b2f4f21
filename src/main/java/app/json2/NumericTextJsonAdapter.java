/*
 * Reads a JSON string into a NumericText and writes it back as a JSON number, so "42" read in
 * comes out as 42. Other tokens and a null instance give null.
 */
package app.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

public final class NumericTextJsonAdapter extends JsonAdapter<NumericText> {
    public static final NumericTextJsonAdapter INSTANCE = new NumericTextJsonAdapter();

    @Override
    @Nullable
    public NumericText fromJson(@NotNull JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        if(token != null) {
            switch(token) {
                case STRING:
                    // Parsing happens in the NumericText constructor, so a non-numeric string
                    // fails here with NumberFormatException.
                    return new NumericText(reader.nextString());
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable NumericText instance) throws IOException {
        // Writes the parsed int rather than the text, so "007" is written as 7.
        writer.value(instance != null ? Integer.valueOf(instance.getNumber()) : null);
    }
}
