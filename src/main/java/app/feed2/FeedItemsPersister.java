/*
 * Walks a fetched feed list and sets each item's selected flag from the image provider's expiry
 * check. It adapts that step to an untyped Function1 that returns Unit.
 */
package app.feed2;

import app.channels.list.ChannelStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeedItemsPersister extends Lambda implements Function1 {

    public final FeedRepository repository;

    public FeedItemsPersister(FeedRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void saveItems(List<? extends ChannelStreamItem> feed) {
        for (ChannelStreamItem item : feed) {
            // Each item is overwritten on every call, so the flag reflects only the latest check.
            item.setSelected(FeedRepository.getImageProvider(repository).isExpired(item));
        }
    }

    @Override
    public Object invoke(Object entries) {
        // Unchecked cast: the argument must be a list of ChannelStreamItem, or the loop fails with
        // ClassCastException.
        saveItems((List) entries);
        return Unit.INSTANCE;
    }
}
