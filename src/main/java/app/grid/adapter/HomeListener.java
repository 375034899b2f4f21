/*
 * Callbacks through which the home grid reports poster actions and load-more requests.
 */
package app.grid.adapter;

import app.channels.list.RecordingPosterViewModel;

public interface HomeListener {

    void onItemSelected(RecordingPosterViewModel recording);

    void onItemDeselected(RecordingPosterViewModel recording);

    void onLoadMore();
}
