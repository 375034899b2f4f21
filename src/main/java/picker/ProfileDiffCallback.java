/*
 * Tells DiffUtil how two profile lists relate. Rows are the same item when their profile ids
 * match. They are unchanged only when edit permission, color, focus state, name and type all
 * match.
 */
package picker;

import app.account.settings.ProfileSwitcherItem;

import java.util.List;

public final class ProfileDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<ProfileSwitcherItem> newProfiles;
    public final List<ProfileSwitcherItem> oldProfiles;

    public ProfileDiffCallback(List<ProfileSwitcherItem> oldProfiles, List<ProfileSwitcherItem> newProfiles) {
        this.oldProfiles = oldProfiles;
        this.newProfiles = newProfiles;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the profile id, compared null-safely; two null ids count as the same item.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.newProfiles.get(newItemPosition).getProfileId(), this.oldProfiles.get(oldItemPosition).getProfileId());
    }

    @Override
    public int getNewListSize() {
        return this.newProfiles.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldProfiles.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ProfileSwitcherItem newItem = this.newProfiles.get(newItemPosition);
        ProfileSwitcherItem oldItem = this.oldProfiles.get(oldItemPosition);
        // A difference in any one of these five fields makes DiffUtil report a change. For
        // example, a change in focus state alone rebinds that row.
        return newItem.getCanEdit() == oldItem.getCanEdit() && newItem.getColor() == oldItem.getColor() && newItem.getFocusState() == oldItem.getFocusState() && kotlin.jvm.internal.Intrinsics.areEqual(newItem.getName(), oldItem.getName()) && newItem.getType() == oldItem.getType();
    }
}
