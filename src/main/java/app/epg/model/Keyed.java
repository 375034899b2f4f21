package app.epg.model;

/**
 * Implemented by models that can identify themselves using a string key.
 */
public interface Keyed {

    /**
     * Returns a String key that can be used to identify this instance.
     *
     * @return the key.
     */
    String getKey();
}
