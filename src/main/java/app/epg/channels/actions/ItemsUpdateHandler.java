/*
 * Callback that takes a Pair of String and Integer. It collects the cache keys of the captured
 * recordings and passes them to the RangeLoader's onItemLoaded.
 */
package app.epg.channels.actions;

import app.model.recording.Recording;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsUpdateHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final List items;

    public final void handleUpdate(Pair<String, Integer> unit) {
        RangeLoader presenter = this.presenter;
        Iterable recordings = this.items;
        // Capacity is the recordings count, or 10 when the iterable has no size.
        ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordings, 10));
        Iterator iterator = recordings.iterator();

        while (iterator.hasNext()) {
            Recording it = (Recording) iterator.next();
            String key = it.getCacheKey();
            keys.add(key);
        }

        // No counter is captured here, so the presenter's own selectionCountState is what
        // onItemLoaded receives.
        presenter.onItemLoaded(unit, keys, this.presenter.selectionCountState());
    }

    @Override
    public Object invoke(Object p1) {
        handleUpdate((Pair) p1);
        return Unit.INSTANCE;
    }

    public ItemsUpdateHandler(RangeLoader presenter, List items) {
        super(1);
        this.presenter = presenter;
        this.items = items;
    }
}
