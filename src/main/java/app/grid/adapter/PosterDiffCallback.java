/*
 * Compares old and new poster lists for DiffUtil by the posters' own equality, and treats every
 * matched pair as unchanged.
 */
package app.grid.adapter;

import app.channels.list.RecordingPosterViewModel;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PosterDiffCallback extends DiffUtil.Callback {
    public final List<RecordingPosterViewModel> oldItems;
    public final List<RecordingPosterViewModel> newItems;

    public PosterDiffCallback(List<RecordingPosterViewModel> oldItems, List<RecordingPosterViewModel> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is null-safe, so two nulls match. A poster that is not equal to its
        // old version counts as one removal plus one insertion.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Matched posters are already equal, so their contents are never compared and no change
        // events come out of the diff.
        return true;
    }
}
