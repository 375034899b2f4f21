/*
 * Implements PrefsReader over a PreferenceStore, storing structured values as JSON strings through
 * a Moshi adapter for the given Type. The boolean, int and long getters check contains first, so
 * an absent key reads as null rather than the store's default. Each editor call writes to the
 * store at once, and a null value is turned into removing the key.
 */
package app.prefs2;

import app.log.LogFacade;
import app.prefs.PreferenceStore;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

public final class PrefsReaderImpl extends PrefsReader {

    public final PreferenceStore storage;
    public final Moshi moshi;

    static {
        new Companion(null);
    }

    public PrefsReaderImpl(PreferenceStore storage, Moshi moshi) {
        this.storage = storage;
        this.moshi = moshi;
    }

    @Override
    public Boolean getBoolean(String key) {
        // The false fallback is never used because the key is known to exist; an absent key gives
        // null and a stored false gives false.
        return storage.contains(key) ? storage.getBoolean(key, false) : null;
    }

    @Override
    public Integer getInt(String key) {
        return storage.contains(key) ? storage.getInt(key, 0) : null;
    }

    @Override
    public Long getLong(String key) {
        return storage.contains(key) ? storage.getLong(key, 0L) : null;
    }

    @Override
    public String getString(String key) {
        // No contains check here; null is passed as the fallback instead.
        return storage.getString(key, null);
    }

    @Override
    public <T> T get(String key, Type typeToken) {
        try {
            String value = getString(key);
            // An absent key skips parsing and falls through to null.
            if (value != null) {
                return moshi.<T>adapter(typeToken).fromJson(value);
            }
        } catch (Throwable e) {
            LogFacade.error(e);

            Editor edit = edit();
            edit.put(key, null, typeToken);
            edit.commit();
        }
        return null;
    }

    @Override
    public Editor edit() {
        // Each call returns a new editor bound to the same store and Moshi instance.
        return new EditorImpl(storage, moshi);
    }

    private static final class EditorImpl extends Editor {

        public final PreferenceStore storage;
        public final Moshi moshi;

        public EditorImpl(PreferenceStore storage, Moshi moshi) {
            this.storage = storage;
            this.moshi = moshi;
        }

        @Override
        public Editor putBoolean(String key, Boolean value) {
            if (value != null) {
                storage.putBoolean(key, value);
            } else {
                remove(key);
            }
            return this;
        }

        @Override
        public Editor putInt(String key, Integer value) {
            if (value != null) {
                storage.putInt(key, value);
            } else {
                remove(key);
            }
            return this;
        }

        @Override
        public Editor putLong(String key, Long value) {
            if (value != null) {
                storage.putLong(key, value);
            } else {
                remove(key);
            }
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            if (value != null) {
                storage.putString(key, value);
            } else {
                remove(key);
            }
            return this;
        }

        @Override
        public <T> Editor put(String key, T value, Type typeToken) {
            // Null routes through putString, which removes the key.
            if (value == null) {
                putString(key, null);
            } else {
                // Example: a List<String> holding a and b is stored as the string ["a","b"].
                String serialized = moshi.adapter(typeToken).toJson(value);
                putString(key, serialized);
            }
            return this;
        }

        @Override
        public Editor remove(String key) {
            storage.remove(key);
            return this;
        }

        @Override
        public Editor commit() {
            storage.clear();
            return this;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
