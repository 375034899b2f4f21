package app.ui.search;

import androidx.databinding.Observable;

import java.util.List;

/**
 * Listens on the recent searches field and copies its current value into the adapter on every
 * change.
 */
public final class RecentListCallback extends Observable.OnPropertyChangedCallback {

    public final RecentSearchesAdapter adapter;

    public RecentListCallback(final RecentSearchesAdapter adapter) {
        this.adapter = adapter;
    }

    // Reloads the recent searches and claims the focus again when an item held it
    @Override
    public void onPropertyChanged(final Observable sender, final int key) {
        RecentSearchesAdapter.access$setItems(adapter,
                (List) RecentSearchesAdapter.access$getRecentSearches$p(adapter).get());
        if (RecentSearchesAdapter.access$getFocusId(adapter) != null) {
            adapter.allowsSeek();
        }
    }

}
