/*
 * Callbacks that switch a view between showing content and showing an error.
 */
package app.epg.channels.actions;

public interface RecordingsView {
    void showContent();

    void showError();
}
