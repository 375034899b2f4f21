/*
 * A key-value preference contract in which each getter takes a default for an absent key and each
 * mutator returns the store, so calls can be chained.
 */
package app.prefs;

public interface PreferenceStore {
    PreferenceStore remove(String key);

    PreferenceStore putString(String key, String value);

    void clear();

    boolean getBoolean(String key, boolean d);

    PreferenceStore putBoolean(String key, boolean value);

    int getInt(String key, int d);

    PreferenceStore putInt(String key, int value);

    PreferenceStore putLong(String key, long value);

    long getLong(String key, long d);

    String getString(String key, String d);

    boolean contains(String key);
}
