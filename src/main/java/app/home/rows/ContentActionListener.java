/*
 * Receives lane actions by id and title, and item selections with a primary-action flag.
 */
package app.home.rows;

import app.channels.list.PosterViewModel;

public interface ContentActionListener<T extends PosterViewModel> {
    void onAction(String id, String title);

    void onItemSelected(T item, boolean primaryAction);
}
