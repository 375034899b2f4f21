package player.json;

import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.Buffer;

/**
 * Writes plain values (maps, lists, strings, numbers and booleans) as JSON text for the player
 * page.
 */
public final class JsonUtil {
    private static final Moshi MOSHI = new Moshi.Builder().build();

    private JsonUtil() {
    }

    public static String toJson(Object value) throws IOException {
        Buffer buffer = new Buffer();
        MOSHI.adapter(Object.class).toJson(buffer, value);
        return buffer.readUtf8();
    }
}
