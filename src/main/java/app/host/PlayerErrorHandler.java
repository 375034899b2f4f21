package app.host;

/**
 * Shows the player error on behalf of a PlayerErrorHost.
 */
public interface PlayerErrorHandler {
    void showError();
}
