/*
 * One lane of the lane list, built by RowLoader for a single CollateCharacter. Its title comes
 * from the source, its size from the source's facet count, and load fetches its items through
 * RowLoader.requestRow zipped with the session profile. ResultHandler stores the items and
 * notifies the adapter, ErrorHandler reports failures, and reset cancels the pending request and
 * empties the items.
 */
package app.ui.paging;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.media.detail.CollateCharacter;
import app.channels.list.ChannelStreamItem;
import app.login.session.SessionManager;
import app.timesync.TimeProvider;
import app.lifecycle2.ActivityTracker;
import app.ui.sections.Section;
import app.observable.Markers;
import app.observable.ObservableFuture;

import java.util.List;

public final class RowItem
    implements Section<ChannelStreamItem> {

    /**
     * load runs only while both flags are false. It sets loaded, and the success handler then sets
     * loading and clears loaded.
     */
    public boolean loading;
    public boolean loaded;
    public ObservableFuture<?> request;
    public final Context context;
    public final RowLoader rowLoader;
    public final CollateCharacter source;
    public final ActivityTracker localStore;
    public final TimeProvider settings;
    public final SessionManager scheduler;
    public final String title;
    public List<? extends ChannelStreamItem> items;
    public final int count;

    public RowItem(
        Context context,
        RowLoader rowLoader,
        CollateCharacter source,
        ActivityTracker localStore,
        TimeProvider settings,
        SessionManager scheduler
    ) {
        this.context = context;
        this.rowLoader = rowLoader;
        this.source = source;
        this.localStore = localStore;
        this.settings = settings;
        this.scheduler = scheduler;
        title = this.source.getCharacter();
        this.items = kotlin.collections.CollectionsKt.emptyList();
        // items was just set to an empty list, so count always equals the source's facet count at
        // construction. It does not follow later setItems calls.
        count = !getItems().isEmpty() ? getItems().size() : source.getFacetCount();
    }

    public static final Context getContext(RowItem row) {
        return row.context;
    }

    public static final TimeProvider getSettings(RowItem row) {
        return row.settings;
    }

    public final CollateCharacter getSource() {
        return this.source;
    }

    public List<ChannelStreamItem> getItems() {
        return (List<ChannelStreamItem>) this.items;
    }

    public final ActivityTracker getLocalStore() {
        return this.localStore;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public static final void setLoading(RowItem row, boolean value) {
        row.loading = value;
    }

    public static final void setLoaded(RowItem row, boolean value) {
        row.loaded = value;
    }

    public void setItems(List<? extends ChannelStreamItem> value) {
        this.items = value;
    }

    /**
     * reset leaves the loading and loaded flags as they are, so load stays a no-op for a row whose
     * request has already started.
     */
    public final void reset() {
        ObservableFuture<?> objectObservableFuture = this.request;
        if (objectObservableFuture != null) {
            objectObservableFuture.cancel();
        }

        setItems(kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public int getSize() {
        return this.count;
    }

    /**
     * position is the row's index in the adapter; it is reused for the range notification once
     * results arrive.
     */
    public void load(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView, int position) {
        if (!this.loaded && !this.loading) {
            this.loaded = true;
            ObservableFuture observableFuture = ObservableFuture.Companion.zip(this.rowLoader.requestRow(this),
                    this.scheduler.getProfileAsync())
                .onSuccess(new ResultHandler(this, recyclerView, adapter, position)).onError(new ErrorHandler(this));
            observableFuture.observeOn(Markers.defaultMarker());
            // The future is kept so that reset can cancel it.
            this.request = observableFuture;
        }

    }

}
