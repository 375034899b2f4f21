/*
 * Computes how many leading bytes remain once the trailing zero bytes are cut, scanning from the
 * end of the array.
 */
package app.prefs;

public final class ByteArrayUtilsKt {

    public static final int getLastNonZeroIndex(byte[] bytes) {
        return findLastNonZeroIndex(bytes);
    }

    // Returns the length of the array without its trailing zero bytes
    public static final int findLastNonZeroIndex(byte[] bytes) {
        int size = bytes.length;
        // For example, {5, 0, 7, 0, 0} stops at i = 3, which is index 2, and returns 3. An empty
        // or all-zero array falls through to the exception.
        if (1 <= size) {
            int i = 1;
            while (true) {
                if(bytes[size - i] != 0) {
                    return size - i + 1;
                }
                if(i == size) {
                    break;
                }
                i++;
            }
        }

        throw new IllegalStateException("No non-0 bytes found (size: " + bytes.length + ')');
    }
}
