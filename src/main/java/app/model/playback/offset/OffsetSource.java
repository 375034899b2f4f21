package app.model.playback.offset;

/**
 * Gives the position playback can resume from, or null when there is none.
 */
public interface OffsetSource {
    Long getOffset();
}
