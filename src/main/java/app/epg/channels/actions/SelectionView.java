/*
 * Callbacks for showing an error or showing content.
 */
package app.epg.channels.actions;

public interface SelectionView {
    void showError();

    void showContent();
}
