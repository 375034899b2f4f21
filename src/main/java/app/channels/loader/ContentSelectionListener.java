/*
 * Receiver for HeaderPresenter.isPlaying, which passes it the carousel's current entry when that
 * entry is not null.
 */
package app.channels.loader;

import app.cache.spot.SpotEntry;

public interface ContentSelectionListener {
    void onCategorySelected(SpotEntry spotEntry);
}
