package app.epg.model;

/**
 * Implemented by models that define a timestamp.
 */
public interface Timed {

    /**
     * Returns the timestamp.
     *
     * @return the timestamp.
     */
    long getTimestamp();
}
