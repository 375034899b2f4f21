/*
 * Holds a rotating set of spot entries, each paired with a landscape image URL, and publishes the
 * selected position through an observable pager for data binding. load keeps only the incoming
 * entries that have a usable image and rebuilds both lists in step, so position i in items belongs
 * to entry i. next, previous and setIndex move the index and then call updateCurrent, which copies
 * the index to pager only when it points inside the entry list. reset empties both lists and
 * clears itemsAvailable.
 */
package app.carousel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.cache.spot.SpotEntry;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.lifecycle.LifecycleItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ChannelCarousel extends LifecycleItem {
    /**
     * Current position. next and previous keep it in 0..size-1, but setIndex stores any value, and
     * reset leaves it unchanged.
     */
    public int index;
    public boolean loaded;
    public final ObservableBoolean itemsAvailable = new ObservableBoolean(false);
    public final ObservableInt pager = new ObservableInt();

    public List<ImageUrl> items = CollectionsKt.emptyList();
    public List<SpotEntry> entries = CollectionsKt.emptyList();

    public ChannelCarousel() {
        this.updateCurrent();
    }

    public final ObservableInt getPager() {
        return this.pager;
    }

    public final ObservableBoolean getItemsAvailable() {
        return this.itemsAvailable;
    }

    public final List<ImageUrl> getItems() {
        return this.items;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final int getIndex() {
        return this.index;
    }

    public final SpotEntry getCurrent() {
        // The modulo wraps an index past the end: index 5 with 3 items gives entry 2. The
        // emptiness check on entries also covers items, because load fills both lists to the same
        // length.
        return this.entries.isEmpty() ? null : this.entries.get(this.index % this.items.size());
    }

    public final int getSize() {
        return this.items.size();
    }

    public final void reset() {
        this.items = CollectionsKt.emptyList();
        this.entries = CollectionsKt.emptyList();
        this.loaded = false;
        this.itemsAvailable.set(false);
        this.updateCurrent();
    }

    public final void next() {
        int size = this.entries.size();

        if (size != 0) {
            this.index = (this.index + 1) % size;
            this.updateCurrent();
        }
    }

    public final void previous() {
        int size = this.entries.size();
        if (size != 0) {
            // Java's remainder keeps the sign, so stepping back from 0 gives -1. The branch below
            // turns that into the last position; for example, size 4 gives 3.
            this.index = (this.index - 1) % size;
            if (this.index < 0) {
                this.index = Math.max(0, size - 1);
            }
            this.updateCurrent();
        }
    }

    public final void updateCurrent() {
        // An out-of-range index, such as one left after reset or set by setIndex with a large
        // value, leaves pager at its last value.
        if (this.index < this.entries.size()) {
            this.pager.set(this.index);
        }
    }

    public final void load(List<SpotEntry> spotEntries) {
        List<ImageUrl> imageUrls = new ArrayList<>();
        List<SpotEntry> filteredEntries = new ArrayList<>();

        // Only entries with a usable image are kept, in step with the image list.
        for (SpotEntry entry : spotEntries) {
            ImageUrl url = ImageUrlsKt.findImageFromMedia(entry.getImages(), Image.Companion.getLandscapeKeys());
            if (url != null) {
                imageUrls.add(url);
            }
            boolean shouldInclude = url != null;
            if (shouldInclude) {
                filteredEntries.add(entry);
            }
        }

        this.entries = filteredEntries;
        this.items = imageUrls;
        this.loaded = true;
        this.itemsAvailable.set(!this.items.isEmpty());
        this.updateCurrent();
    }

    public final void setIndex(int newIndex) {
        this.index = newIndex;
        this.updateCurrent();
    }
}
