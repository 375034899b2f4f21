package app.epg.cache;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reuses byArray when it holds at least n2 bytes, otherwise allocates. The returned array may
     * be longer than n2.
     */
    public static final byte[] readBytes(InputStream object, int n2, byte[] byArray) throws IOException {
        byte[] byArray2 = byArray;
        if (byArray.length < n2) {
            byArray2 = new byte[n2];
        }
        int n3 = 0;
        while (n3 < n2) {
            int n4 = object.read(byArray2, n3, n2 - n3);
            if (n4 < 0) {
                break;
            }
            n3 += n4;
        }
        return byArray2;
    }
}
