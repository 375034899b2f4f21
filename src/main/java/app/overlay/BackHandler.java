package app.overlay;

/**
 * Offers the back key to the implementer; true when it consumed it.
 */
public interface BackHandler {

    boolean offerBack();
}
