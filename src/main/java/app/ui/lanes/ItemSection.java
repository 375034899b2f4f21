/*
 * Section whose title and count come from a CollateCharacter and whose items are count entries of
 * allItems starting at index.
 */
package app.ui.lanes;

import androidx.recyclerview.widget.RecyclerView;

import app.frequency.model.FrequencyChannel;
import app.media.detail.CollateCharacter;
import app.ui.sections.Section;

import java.util.List;

public final class ItemSection  implements Section<FrequencyChannel> {
    public final String title;
    public final int count;
    public final List<FrequencyChannel> items;

    @Override
    public int getSize() {
        return count;
    }

    public List<FrequencyChannel> getItems() {
        return items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void onAttachAdapter(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView, int index) {
    }

    public ItemSection(int index, List<FrequencyChannel> allItems, CollateCharacter lane) {
        this.title = lane.getCharacter();
        this.count = lane.getFacetCount();
        // Needs count set first, since getSize reads it. Example: index 3 and count 2 give a view
        // of allItems[3] and [4]; index + count past the size throws.
        this.items = allItems.subList(index, index + getSize());
    }
}
