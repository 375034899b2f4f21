/*
 * Builds ProfileStepFragment's list of four options: change avatar, change name, delete profile
 * and exit. It selects the row saved before the view was recreated when that index is valid. It
 * then sets a new OptionAdapter on the fragment's list, with selections routed to the fragment
 * through SelectorOptionSelectedRef.
 */
package app.profile.step;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectorOptionsLoader extends Lambda implements Function1 {
    /**
     * The fragment provides the context, saved state and binding, and is given the resulting
     * adapter.
     */
    public final ProfileStepFragment fragment;

    public SelectorOptionsLoader(ProfileStepFragment profileStepFragment) {
        super(1);
        this.fragment = profileStepFragment;
    }

    @Override
    public Object invoke(Object p1) {
        showOptions(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void showOptions(boolean isEditMode) {
        // Ids 0 to 3 equal the list positions, so a saved index picks the option with that id.
        SimpleOption[] options = new SimpleOption[4];
        ProfileStepFragment.access$getCompanion$cp();
        options[0] = new SimpleOption(0, this.fragment.requireContext().getString(R.string.edit_profile_item_change_avatar), null, 4, null);
        int selectedIndex = 0;
        ProfileStepFragment.access$getCompanion$cp();
        options[1] = new SimpleOption(1, this.fragment.requireContext().getString(R.string.edit_profile_item_change_name), null, 4, null);
        ProfileStepFragment.access$getCompanion$cp();
        options[2] = new SimpleOption(2, this.fragment.requireContext().getString(R.string.edit_profile_item_delete_profile), null, 4, null);
        ProfileStepFragment.access$getCompanion$cp();
        options[3] = new SimpleOption(3, this.fragment.requireContext().getString(R.string.create_profile_label_exit), null, 4, null);
        // listOf yields a fixed list of these four entries, whatever value invoke received.
        List list = kotlin.collections.CollectionsKt.listOf(options);
        // Present only on the first build after the view was recreated from a saved bundle. A
        // missing key reads as 0.
        Bundle savedState = ProfileStepFragment.access$getSavedState$p(this.fragment);
        if (savedState != null) {
            ProfileStepFragment.access$getCompanion$cp();
            selectedIndex = savedState.getInt("selectedIndex");
        }
        // Reuse the index saved before the view was recreated only while it is in range.
        int lastIndex = list.size() - 1;
        // An out-of-range index, e.g. 5 with four options (lastIndex 3), falls back to
        // kotlin.collections.CollectionsKt.first(list) instead of throwing.
        SimpleOption selected = (SimpleOption) (selectedIndex < 0 || lastIndex < selectedIndex ? kotlin.collections.CollectionsKt.first(list) : list.get(selectedIndex));
        // Clearing it means the saved index is used once, and later rebuilds start on the first
        // option.
        ProfileStepFragment.access$setSavedState$p(this.fragment, null);
        // Each call builds a fresh adapter, replacing the previous one.
        OptionAdapter adapter = new OptionAdapter<>(this.fragment.requireContext(), LayoutInflater.from(this.fragment.requireContext()), list, selected, new SelectorOptionSelectedRef(this.fragment));
        ProfileStepFragment.access$setAdapter$p(this.fragment, adapter);
        // Throws if the fragment's binding has not been created yet.
        ProfileStepFragment.access$getBinding$p(this.fragment).list.setAdapter(adapter);
        adapter.refreshSelection();
    }
}
