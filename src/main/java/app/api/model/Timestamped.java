package app.api.model;

/**
 * A data object helper which timestamps itself
 */
public interface Timestamped {
    /**
     * Boxed, so an implementation may return null instead of a number.
     */
    Long getTimestamp();
}
