/*
 * Holds the observable list state that a list screen binds to: the items, a per-key selection map,
 * and counters and flags for selection, totals, progress and refresh. Subclasses supply onStart
 * and the two item-action callbacks. setItems fills the items and the total. toggleSelection flips
 * one key and then calls updateSelectionCount, which recounts the selected entries from the map.
 * onCleared resets progress, items and selection. The getter methods return these same observable
 * objects, so a write through either the field or the getter reaches the same bindings.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import app.lifecycle.LifecycleItem;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public abstract class BaseListPresenter<T> extends LifecycleItem implements ListPresenterState {

    public final ObservableBoolean loadingFlag = new ObservableBoolean(false);
    public final ObservableBoolean errorFlag = new ObservableBoolean(false);
    public final ObservableInt emptyFlag = new ObservableInt();
    public final ObservableInt selectionCount = new ObservableInt();
    public final ObservableBoolean refreshFlag = new ObservableBoolean(false);
    public final ObservableInt countState = new ObservableInt();
    public final ObservableInt totalState = new ObservableInt();
    public final ObservableField<List<T>> items = new ObservableField<>();
    public final ObservableArrayMap<String, Boolean> selectionMap = new ObservableArrayMap<>();
    /**
     * Shared empty list that onCleared puts into items, so bindings see an empty list rather than
     * a stale one.
     */
    public final List<T> emptyItems = CollectionsKt.emptyList();

    /**
     * Flips the selected flag only for a key already in selectionMap; an unknown key is ignored,
     * so only keys registered by a load can be selected. A null value counts as unselected and
     * becomes true. The selected count is recomputed after every flip.
     */
    public void toggleSelection(String key) {
        if (!selectionMap.containsKey(key) ) {
            return;
        } else{
            ObservableArrayMap<String, Boolean> map = selectionMap;

            Boolean value = selectionMap.get(key);
            boolean isSelected = value != null ? value.booleanValue()  : false;

            map.put(key, Boolean.valueOf(!isSelected));
            updateSelectionCount();
            return;
        }

    }

    public abstract void onStart();

    public abstract void onItemAction(LifecycleOwner owner);


    public abstract void onItemLongAction(LifecycleOwner owner);

    public void onCleared(LifecycleOwner owner) {
        progressState().set(Boolean.valueOf(false));
        items.set(emptyItems);
        selectionMap.clear();
    }

    @Override
    public ObservableBoolean progressState() {
        return loadingFlag;
    }

    @Override
    public ObservableInt countState() {
        return countState;
    }

    @Override
    public ObservableInt emptyState() {
        return emptyFlag;
    }

    @Override
    public ObservableInt selectionCountState() {
        return selectionCount;
    }

    @Override
    public ObservableBoolean refreshState() {
        return refreshFlag;
    }

    @Override
    public ObservableInt totalCountState() {
        return totalState;
    }

    @Override
    public ObservableBoolean loadingFlagState() {
        return errorFlag;
    }

    public final ObservableField<List<T>> itemsState() {
        return items;
    }

    public final ObservableArrayMap<String, Boolean> selectionMapState() {
        return selectionMap;
    }

    /**
     * Counts the entries whose value is true and publishes that count; for example {a=true,
     * b=false, c=true} gives 2, and an empty map gives 0.
     */
    public void updateSelectionCount() {
        int count = 0;
        if (!this.selectionMap.isEmpty()) {
            Iterator<Map.Entry<String, Boolean>> iter = this.selectionMap.entrySet().iterator();
            while (iter.hasNext()) {
                if (iter.next().getValue()) {
                    count++;
                }
            }
        }
        this.countState().set(count);
        progressState().set(count > 0);
    }

    /**
     * The unchecked cast lets a list of a subtype be stored as List<T>. The total becomes the list
     * size, or 0 when the list is null.
     */
    public final void setItems(List<? extends T> list) {
        this.items.set((List<T>) list);
        this.totalCountState().set(list != null ? list.size() : 0);
    }
}
