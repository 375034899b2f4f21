/*
 * Callback that takes a Pair of String and Integer. It gathers the cache keys of the captured
 * recordings in order and passes the pair, the keys and a counter supplied at construction to the
 * RangeLoader's onItemLoaded.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableInt;
import app.model.recording.Recording;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsUpdateWithStateHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final List items;

    public final ObservableInt state;

    public final void handleUpdate(Pair<String, Integer> pairState) {
        RangeLoader presenter = this.presenter;
        Iterable recordings = this.items;
        // Initial capacity follows the recordings count, or 10 when the iterable is not a
        // collection.
        ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordings, 10));
        Iterator iterator = recordings.iterator();

        while (iterator.hasNext()) {
            Recording it = (Recording) iterator.next();
            String key = it.getCacheKey();
            keys.add(key);
        }

        // Because the counter comes from the constructor, the caller decides which observable
        // onItemLoaded updates, rather than it always being the selection count.
        presenter.onItemLoaded(pairState, keys, this.state);
    }

    @Override
    public Object invoke(Object p1) {
        handleUpdate((Pair) p1);
        return Unit.INSTANCE;
    }

    public ItemsUpdateWithStateHandler(RangeLoader presenter, List items, ObservableInt state) {
        super(1);
        this.presenter = presenter;
        this.items = items;
        this.state = state;
    }
}
