/*
 * Callbacks a view implements to show and hide its loading indicator.
 */
package app.epg.channels.actions;

public interface ChannelsView {
    void hideLoading();

    void showLoading();
}
