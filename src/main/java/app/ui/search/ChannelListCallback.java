/*
 * Keeps a PopularSearchAdapter in step with its observable search results.
 */
package app.ui.search;

import androidx.databinding.Observable;

import java.util.List;

public final class ChannelListCallback extends Observable.OnPropertyChangedCallback {

    public final PopularSearchAdapter adapter;

    public ChannelListCallback(final PopularSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPropertyChanged(final Observable sender, final int key) {
        // Sender and key are ignored; every change reloads the whole current list.
        adapter.setItems(adapter.getSearchResults().get());
    }

}
