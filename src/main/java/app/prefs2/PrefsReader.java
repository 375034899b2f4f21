/*
 * Abstract typed key-value store with typed getters, a get that takes a reflective Type for
 * structured values, and an Editor whose put, remove and commit calls each return the Editor so
 * they can be chained.
 */
package app.prefs2;

import java.lang.reflect.Type;

public abstract class PrefsReader {

    public abstract Boolean getBoolean(String key);

    public abstract Integer getInt(String key);

    public abstract Long getLong(String key);

    public abstract String getString(String key);

    public abstract <T> T get(String key, Type type);

    public abstract Editor edit();

    public abstract static class Editor {

        public abstract Editor putBoolean(String key, Boolean value);

        public abstract Editor putInt(String key, Integer value);

        public abstract Editor putLong(String key, Long value);

        public abstract Editor putString(String key, String value);

        public abstract <T> Editor put(String key, T value, Type typeToken);

        public abstract Editor remove(String key);

        public abstract Editor commit();
    }

}
