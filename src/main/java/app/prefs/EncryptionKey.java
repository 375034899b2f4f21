/*
 * Pairs a SecretKey with a flag saying whether it is rotating; both are set once in the
 * constructor.
 */
package app.prefs;

import javax.crypto.SecretKey;

public final class EncryptionKey {

    public final SecretKey key;

    public final boolean isRotating;

    public EncryptionKey(SecretKey key, boolean isRotating) {
        this.key = key;
        this.isRotating = isRotating;
    }

    public final SecretKey getKey() {
        return this.key;
    }

    public final boolean isRotating() {
        return this.isRotating;
    }
}
