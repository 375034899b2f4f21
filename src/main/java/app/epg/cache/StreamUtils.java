package app.epg.cache;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reuses the given array when it holds at least length bytes, otherwise allocates. The returned
     * array may be longer than length.
     */
    public static final byte[] readBytes(InputStream input, int length, byte[] reusable) throws IOException {
        byte[] buffer = reusable;
        if (reusable.length < length) {
            buffer = new byte[length];
        }
        int offset = 0;
        while (offset < length) {
            int read = input.read(buffer, offset, length - offset);
            if (read < 0) {
                break;
            }
            offset += read;
        }
        return buffer;
    }
}
