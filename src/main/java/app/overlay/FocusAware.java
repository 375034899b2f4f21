package app.overlay;

/**
 * Reports whether focus handling is turned on for the implementer.
 */
public interface FocusAware {

    boolean isFocusEnabled();
}
