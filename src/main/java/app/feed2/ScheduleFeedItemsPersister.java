/*
 * Updates the selected flag of every schedule feed item from the repository's image provider
 * expiry check. The untyped Function1 form returns Unit, so it can be used as a side-effect
 * callback.
 */
package app.feed2;

import app.channels.list.ChannelStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ScheduleFeedItemsPersister extends Lambda implements Function1 {

    public final FeedRepository repository;

    public ScheduleFeedItemsPersister(FeedRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void saveItems(List<? extends ChannelStreamItem> feed) {
        for (ChannelStreamItem item : feed) {
            // An empty list leaves nothing changed; a null list throws when the loop starts.
            item.setSelected(FeedRepository.getImageProvider(repository).isExpired(item));
        }
    }

    @Override
    public Object invoke(Object entries) {
        // Casts its argument to List before delegating; the result of the work is only the side
        // effect on the items.
        saveItems((List) entries);
        return Unit.INSTANCE;
    }
}
