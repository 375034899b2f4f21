/*
 * Tells DiffUtil how two channel option lists relate. Rows are the same item when their channel
 * ids match. They are unchanged when checked, reordering and channel id all match, so a difference
 * only in title or images is not reported as a change.
 */
package picker;

import app.account.settings.PersonalizationChannelItem;

import java.util.List;

public final class DraggableOptionDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<PersonalizationChannelItem> newOptions;
    public final List<PersonalizationChannelItem> oldOptions;

    public DraggableOptionDiffCallback(List<PersonalizationChannelItem> oldOptions, List<PersonalizationChannelItem> newOptions) {
        this.oldOptions = oldOptions;
        this.newOptions = newOptions;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the channel id alone, compared null-safely, so two null ids count as the
        // same item.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.newOptions.get(newItemPosition).getChannel().getId(), this.oldOptions.get(oldItemPosition).getChannel().getId());
    }

    @Override
    public int getNewListSize() {
        return this.newOptions.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldOptions.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PersonalizationChannelItem newItem = this.newOptions.get(newItemPosition);
        PersonalizationChannelItem oldItem = this.oldOptions.get(oldItemPosition);
        // DiffUtil only asks about pairs whose ids already match, so in practice only a flip of
        // checked or reordering makes it report a change.
        return newItem.getChecked() == oldItem.getChecked() && newItem.getReordering() == oldItem.getReordering() && kotlin.jvm.internal.Intrinsics.areEqual(newItem.getChannel().getId(), oldItem.getChannel().getId());
    }
}
