/*
 * Marks each item of a replay feed list as selected when the repository's image provider reports
 * it expired. The untyped invoke lets it serve as a one-argument callback that returns Unit.
 */
package app.feed2;

import app.channels.list.ChannelStreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ReplayFeedItemsPersister extends Lambda implements Function1 {

    public final FeedRepository repository;

    public ReplayFeedItemsPersister(FeedRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void saveItems(List<? extends ChannelStreamItem> feed) {
        for (ChannelStreamItem item : feed) {
            // The image provider is looked up from the repository for every item, not once per
            // list.
            item.setSelected(FeedRepository.getImageProvider(repository).isExpired(item));
        }
    }

    @Override
    public Object invoke(Object entries) {
        // The raw Object is cast to List, so a non-list argument throws ClassCastException.
        saveItems((List) entries);
        return Unit.INSTANCE;
    }
}
