/*
 * Callback for a list of PosterViewModel items on a PosterLoader. It sets the items, registers
 * each item's key as unselected, and clears the refresh flag.
 */
package app.epg.channels.actions;

import app.channels.list.PosterViewModel;
import app.channels.list.SelectableListItem;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemsLoadedHandler extends Lambda implements Function1 {
    public final PosterLoader presenter;

    public final void handleItems(List<? extends PosterViewModel> items) {
        presenter.itemsState().set((List) items);
        // Clearing the map first leaves only this list's keys selectable; items with equal keys
        // share one entry.
        presenter.selectionMapState().clear();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            SelectableListItem item = (PosterViewModel) iterator.next();
            presenter.selectionMapState().put(item.getKey(), Boolean.valueOf(false));
        }

        presenter.refreshState().set(Boolean.valueOf(false));
    }

    @Override
    public Object invoke(Object p1) {
        handleItems((List) p1);
        return Unit.INSTANCE;
    }

    public ItemsLoadedHandler(PosterLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
