/*
 * Holds one shared KeyCodes instance, created when the class is first initialized.
 */
package app.keys2;

public final class KeyCodes {
    public static final KeyCodes INSTANCE = new KeyCodes();
}
