/*
 * Converts between a JSON string holding HTML markup and an HtmlText that holds the rendered plain
 * text, using Android's Html.fromHtml. Writing emits that stored plain text, not markup.
 */
package app.json2;

import android.os.Build;
import android.text.Html;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;

public final class HtmlJsonAdapter extends JsonAdapter<HtmlText> {
    @Override
    public void toJson(@NotNull JsonWriter writer, @Nullable HtmlText instance) throws IOException {
        writer.value(instance != null ? instance.getText() : null);
    }

    public final HtmlText parseHtml(String source) {
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
        // older releases take the single-argument call below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new HtmlText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY).toString());
        } else {
            return new HtmlText(Html.fromHtml(source).toString());
        }
    }

    @Override
    @Nullable
    public HtmlText fromJson(@NotNull JsonReader reader) throws IOException {
        final JsonReader.Token token = reader.peek();
        if (token != null) {
            switch(token ) {
                case STRING:
                    return parseHtml(reader.nextString());
                default:
                    // Any non-string value, including JSON null, is consumed with skipValue so the
                    // reader moves past it, and then yields null.
                    reader.skipValue();
                    return null;
            }
        }

        return null;
    }
}
