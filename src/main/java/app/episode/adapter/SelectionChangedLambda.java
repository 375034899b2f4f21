/*
 * Reacts to a change in the presenter's selection map by rebinding the one row whose id changed,
 * so its checked state is redrawn.
 */
package app.episode.adapter;

import androidx.databinding.ObservableMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectionChangedLambda extends Lambda implements Function2 {
    public final BaseListAdapter adapter;

    public final void onSelectionChanged(String lastSelectedId, ObservableMap<String, Boolean> sender) {
        // A null key gives no row to find, so nothing is rebound.
        if (lastSelectedId == null) {
            return;
        }
        int index = adapter.indexOfId(lastSelectedId);
        // Skips ids not in the list (-1) and any index outside the item rows.
        if (index >= 0 && index < adapter.getItems().size()) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        final String key = (String)p1;
        final ObservableMap map = (ObservableMap)p2;
        this.onSelectionChanged(key, map);
        return Unit.INSTANCE;
    }

    public SelectionChangedLambda(BaseListAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }
}
