/*
 * Compares two recording lists for DiffUtil by key. Matched items are always treated as unchanged,
 * so a diff built with it yields structural updates but no item changes.
 */
package app.grid.adapter;

import app.channels.list.NetworkRecordingItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecordingsDiffCallback extends DiffUtil.Callback {
    public final List<NetworkRecordingItem> oldItems;
    public final List<NetworkRecordingItem> newItems;

    public RecordingsDiffCallback(List<NetworkRecordingItem> oldItems, List<NetworkRecordingItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two null keys count as the same recording.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getKey(), newItems.get(newItemPosition).getKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents are not compared, so a recording whose other fields change keeps its current
        // binding until it is rebound for another reason.
        return true;
    }
}
