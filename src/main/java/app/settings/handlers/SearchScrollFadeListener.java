/*
 * Fades the search input and the microphone together as the results list scrolls, deriving one
 * alpha from the list's vertical scroll offset.
 */
package app.settings.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

public final class SearchScrollFadeListener extends RecyclerView.OnScrollListener {
    public final SearchActivity activity;

    public SearchScrollFadeListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Fades the search input out over the first 120 pixels of scrolling
        float alpha = Math.max(0.0F, Math.min(1.0F, 1.0F - recyclerView.computeVerticalScrollOffset() / 120.0F));
        // Example: offset 60 gives 1 - 60/120 = 0.5. Offset 300 gives -1.5, clamped to 0. Offset 0
        // gives full opacity.
        SearchActivity.getBinding(activity).searchInput.setAlpha(alpha);
        SearchActivity.getBinding(activity).microphone.setAlpha(alpha);
    }
}
