/*
 * Callback that receives a Pair of String and Integer. It maps the captured recordings to their
 * cache keys and passes the pair, the keys and the captured counter to the view model's
 * recordResult.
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

public final class ChannelSelectionUpdateHandler extends Lambda implements Function1 {
    public final ChannelSelectionViewModel presenter;

    public final List items;

    public final ObservableInt state;

    public final void handleUpdate(Pair<String, Integer> pairResult) {
        ChannelSelectionViewModel presenter = this.presenter;
        Iterable recordings = this.items;
        // Sized from the recordings list, or 10 when the iterable has no known size.
        ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordings, 10));
        Iterator iterator = recordings.iterator();

        while (iterator.hasNext()) {
            Recording it = (Recording) iterator.next();
            // One key per recording, in the same order, with duplicates kept; an empty list yields
            // an empty key list, which is still passed on.
            keys.add(it.getCacheKey());
        }

        presenter.recordResult(pairResult, keys, state);
    }

    @Override
    public Object invoke(Object p1) {
        handleUpdate((Pair) p1);
        return Unit.INSTANCE;
    }

    public ChannelSelectionUpdateHandler(ChannelSelectionViewModel presenter, List items, ObservableInt state) {
        super(1);
        this.presenter = presenter;
        this.items = items;
        this.state = state;
    }
}
