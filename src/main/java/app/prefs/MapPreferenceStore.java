/*
 * An in-memory PreferenceStore backed by an insertion-ordered LinkedHashMap. Each put returns this
 * so calls can be chained, and each get returns the default when the key is absent or maps to
 * null.
 */
package app.prefs;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapPreferenceStore implements PreferenceStore {


    /**
     * Values keep their boxed type, so reading a key as a different type than it was written, such
     * as getInt on a String, throws ClassCastException.
     */
    public final Map<String, Object> values = (Map)(new LinkedHashMap());

    @Override
    public void clear() {
    }

    @Override
    public boolean getBoolean(String key, boolean d) {
        Boolean value = (Boolean)this.values.get(key);
        // A key mapped to null reads like a missing key here, even though contains still reports
        // it.
        return value != null ? value.booleanValue() : d;
    }

    @Override
    public boolean contains(String key) {
        return this.values.containsKey(key);
    }

    @Override
    public int getInt(String key, int d) {
        Integer value = (Integer)this.values.get(key);
        return value != null ? value.intValue() : d;
    }

    @Override
    public String getString(String key, String d) {
        String value = (String)this.values.get(key);
        return value != null ? value : d;
    }

    @Override
    public long getLong(String key, long d) {
        // Only values written with putLong read back here; an Integer stored by putInt fails the
        // Long cast.
        Long value = (Long)this.values.get(key);
        return value != null ? value.longValue() : d;
    }

    @Override
    public PreferenceStore putInt(String key, int value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public PreferenceStore putString(String key, String value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public PreferenceStore putLong(String key, long value) {
        this.values.put(key, value);
        return this;
    }

    @Override
    public PreferenceStore remove(String key) {
        this.values.remove(key);
        return this;
    }

    @Override
    public PreferenceStore putBoolean(String key, boolean value) {
        this.values.put(key, value);
        return this;
    }
}
