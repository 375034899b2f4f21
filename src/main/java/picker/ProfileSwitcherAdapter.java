/*
 * Backs a lane of profiles keyed by profile id, with the selected index held by LaneAdapter.
 * submitProfiles chains diffs through submitted: each diff runs on executor from the previous
 * submission, and ProfileUpdateCallback later swaps profiles and dispatches it. selectById,
 * getSelectedItemId and isPlaying convert between ids and positions through indexOfId and idAt.
 * Rows are bound by ProfileViewHolder with a selected flag.
 */
package picker;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.ui.binding.AbstractProfileIndicatorBinding;
import app.account.settings.ProfileSwitcherItem;
import app.lanes.adapter.LaneAdapter;
import app.rating2.executor.ExecutorFactory;

import java.util.List;
import java.util.concurrent.Executor;

public final class ProfileSwitcherAdapter extends LaneAdapter<ProfileViewHolder> {
    /**
     * Created once per adapter; every submitProfiles diff runs on it.
     */
    public final Executor executor;
    public final ProfileSelectionListener listener;

    /**
     * Starts empty and is shared with submitted until the first submission.
     */
    public List<ProfileSwitcherItem> profiles = kotlin.collections.CollectionsKt.emptyList();
    // The list of the last submitProfiles, which the next diff starts from.
    public List<ProfileSwitcherItem> submitted = profiles;
    /**
     * Returned as-is by getLaneTitle; selectById does not update it.
     */
    public String selectedProfileId;

    public interface ProfileSelectionListener {
        void onProfileSelected(ProfileSwitcherItem profile, int index);
    }

    public ProfileSwitcherAdapter(Context context, ProfileSelectionListener listener) {
        // mask 4 leaves the third argument at its default value
        super(context, 0);

        this.listener = listener;
        executor = ExecutorFactory.createExecutor();
    }

    @Override
    public String getLaneTitle() {
        return selectedProfileId;
    }

    /**
     * Returns null when nothing is selected or the index is past the end of profiles, e.g. after a
     * shorter list was dispatched.
     */
    public final String getSelectedItemId() {
        int index = getSelectedIndex();
        if (index < 0 || getItemCount() <= index) return null;
        return idAt(index);
    }

    /**
     * An unknown id gives -1, which is still stored as the selected index and passed to
     * scrollToIndex.
     */
    public final void selectById(String id) {
        int newIndex = indexOfId(id);

        setFocusId(id);
        setSelectedIndex(newIndex);
        scrollToIndex(newIndex, false);
    }

    @Override
    public String idAt(int index) {
        // Throws IndexOutOfBoundsException for an index outside profiles; getSelectedItemId checks
        // bounds first.
        return profiles.get(index).getProfileId();
    }

    @Override
    public boolean isPlaying() {
        // Reads the selected index directly, so any selection within the list notifies the listener.
        int focusIndex = getSelectedIndex();
        // The upper bound matters because the selected index can be left past the end after a
        // shorter list is dispatched.
        if (focusIndex < 0 || getItemCount() <= focusIndex) {
            return false;
        }

        ProfileSwitcherItem profile = profiles.get(focusIndex);
        listener.onProfileSelected(profile, focusIndex);
        return true;
    }

    /**
     * The diff runs on executor from the list of the previous submission to this one, so diffs
     * dispatched in order chain even when profiles is not yet swapped. profiles is replaced only
     * in ProfileUpdateCallback.
     */
    public final void submitProfiles(androidx.lifecycle.LifecycleOwner lifecycle, List<ProfileSwitcherItem> list, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        ConcreteMutableObservableFuture<androidx.recyclerview.widget.DiffUtil.DiffResult> result = new ConcreteMutableObservableFuture<>();
        executor.execute(new ProfileDiffRunnable(result, submitted, list));
        // Updated before the future completes, so a second call made right away diffs from this
        // list rather than from profiles.
        submitted = list;
        result.onSuccess(new ProfileUpdateCallback(this, list, onComplete)).observe(lifecycle);
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding _binding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_item_profile_switcher_profile_item, parent, false);
        // A null binding becomes a NullPointerException. The cast requires the layout to generate
        // an AbstractProfileIndicatorBinding.
        if (_binding == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        AbstractProfileIndicatorBinding binding = (AbstractProfileIndicatorBinding) _binding;

        return new ProfileViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public int indexOfId(String id) {
        // Linear scan with null-safe id equality. With duplicate ids the first match wins; -1
        // means not found.
        int index = 0;
        for (ProfileSwitcherItem profile : profiles) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(profile.getProfileId(), id)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // Selection is by position, so the highlight follows the selected index rather than the
        // id.
        holder.bind(profiles.get(position), getSelectedIndex() == position);
    }
}
