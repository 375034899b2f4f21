/*
 * Callback that forwards a Pair of String and Integer to the PosterLoader's onPageLoaded, together
 * with the item list and counter captured at construction.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableInt;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionUpdateHandler extends Lambda implements Function1 {
    public final PosterLoader presenter;

    public final List items;

    public final ObservableInt state;

    public final void handleSelection(Pair<String, Integer> pairState) {
        // The captured items are passed unchanged, with no key conversion, unlike the recording
        // handlers.
        presenter.onPageLoaded(pairState, items, state);
    }

    @Override
    public Object invoke(Object p1) {
        handleSelection((Pair) p1);
        return Unit.INSTANCE;
    }

    public SelectionUpdateHandler(PosterLoader presenter, List items, ObservableInt state) {
        super(1);
        this.presenter = presenter;
        this.items = items;
        this.state = state;
    }
}
