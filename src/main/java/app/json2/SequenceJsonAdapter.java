/*
 * Turns JSON strings into TextValue by passing them through ViewUtils.fromHtml, and writes a
 * TextValue back as the toString of its CharSequence. Only a STRING token yields a value; every
 * other token gives null.
 */
package app.json2;

import app.net.response.ViewUtils;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

public final class SequenceJsonAdapter extends JsonAdapter<TextValue> {
    public static final SequenceJsonAdapter INSTANCE = new SequenceJsonAdapter();

    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable TextValue instance) throws IOException {
        CharSequence value;
        String text;
        if (instance != null) {
            value = instance.getValue();
            if (value != null) {
                // toString produces a plain String, so whatever the CharSequence carries beyond
                // its characters is not written.
                text = value.toString();
                writer.value(text);
                return;
            }
        }

        // Reached when the instance or its value is null; either way JSON null is written.
        text = null;
        writer.value(text);
    }

    public final TextValue fromString(String text) {
        return new TextValue(ViewUtils.fromHtml(text));
    }

    @Override
    @Nullable
    public TextValue fromJson(@NotNull JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        return token != null ?
                JsonReader.Token.STRING.equals(token) ?
                        this.fromString(reader.nextString()) :
                        null
                : null;
    }
}
