/*
 * Contract for reporting playback errors for on-demand and live content.
 */
package app.analytics.events;

public interface VideoErrorEvents {

    void sendVodError(String errorId, String specific);

    void sendLinearError(String errorId, String specific, String playerState);
}
