/*
 * Keeps one observable list of channel items loaded for the current key, plus a status label and a
 * hasMore flag. Each load method acts only when the key changes: it clears the list, cancels the
 * previous request and starts a new one. The new request's success handler appends items and sets
 * hasMore; its error handler logs the error and calls onDone. currentKey and activeRequest are the
 * shared state that turn a repeated key into a no-op or an immediate onDone.
 */
package app.channels.list;

import app.lifecycle.LifecycleItem;
import app.observable.ObservableFuture;
import app.settings.model.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListViewModel extends LifecycleItem {
    /**
     * The last request started; it is cancelled whenever a load for a different key begins.
     */
    public ObservableFuture<?> activeRequest;
    public String currentKey;
    public final androidx.databinding.ObservableArrayList<ChannelStreamItem> items;
    public final ChannelListService service;
    public final androidx.databinding.ObservableField<String> statusLabel;
    public final androidx.databinding.ObservableBoolean hasMore;

    public ChannelListViewModel(ChannelListService channelListService) {
        this.service = channelListService;
        this.items = new androidx.databinding.ObservableArrayList<>();
        this.statusLabel = new androidx.databinding.ObservableField<>("");
        this.hasMore = new androidx.databinding.ObservableBoolean();
    }

    public static void loadByKey$default(ChannelListViewModel channelListViewModel, androidx.lifecycle.LifecycleOwner controller, String key, String label, String filter, String sort, Integer pageSize, Function0 onDone, int mask, Object marker) {
        // Default-argument form: mask bit 8 nulls the filter and bit 16 nulls the sort. pageSize
        // and onDone pass through unchanged, and the marker is ignored.
        channelListViewModel.loadByKey(controller, key, label, (mask & 8) != 0 ? null : filter, (mask & 16) != 0 ? null : sort, pageSize, onDone);
    }

    public final androidx.databinding.ObservableBoolean getHasMore() {
        return this.hasMore;
    }

    public final androidx.databinding.ObservableArrayList<ChannelStreamItem> getItems() {
        return this.items;
    }

    public final void loadByKey(androidx.lifecycle.LifecycleOwner controller, String key, String label, String filter, String sort, Integer requestedPageSize, Function0<Unit> onDone) {
        // If the key matches the current one, nothing happens and onDone is not called, unlike
        // loadByRequest.
        if (!Intrinsics.areEqual(key, this.currentKey)) {
            this.items.clear();
            this.statusLabel.set(label);
            // currentKey is set before the request starts, so a second call with the same key
            // while the first is still loading is ignored.
            this.currentKey = key;
            ObservableFuture<?> observableFuture = this.activeRequest;
            if (observableFuture != null) {
                observableFuture.cancel();
            }
            // A null page size falls back to 15. The same value is handed to ChannelsPageHandler,
            // so hasMore is compared against the size that was actually requested.
            int pageSize = 15;
            if (requestedPageSize != null) {
                pageSize = requestedPageSize.intValue();
            }
            ObservableFuture request = this.service.fetchChannelsPage(key, filter, sort, pageSize).onSuccess(new ChannelsPageHandler(this, pageSize, onDone));
            this.activeRequest = request.onError(new ChannelsErrorCallback(this, onDone)).observe(controller);
        }
    }

    public final void loadByRequest(androidx.lifecycle.LifecycleOwner controller, String label, MenuItem menuItem, Function0<Unit> onDone) {
        // If the menu id matches the current key, onDone is called at once and nothing is
        // reloaded.
        if (Intrinsics.areEqual(this.currentKey, menuItem.getId())) {
            onDone.invoke();
            return;
        }
        this.items.clear();
        this.statusLabel.set(label);
        this.currentKey = menuItem.getId();
        ObservableFuture<?> observableFuture = this.activeRequest;
        if (observableFuture != null) {
            observableFuture.cancel();
        }
        // ChannelsPageWithLimitHandler reads the page limit from the menu item's options, not from
        // a page size passed in here.
        ObservableFuture request = this.service.fetchChannels(menuItem).onSuccess(new ChannelsPageWithLimitHandler(this, menuItem, onDone));
        this.activeRequest = request.onError(new ChannelsRequestError(this, onDone)).observe(controller);
    }
}
