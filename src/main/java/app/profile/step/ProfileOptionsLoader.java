/*
 * Builds the option list for CreateProfileStepFragment each time its observed boolean arrives. It
 * restores the previously selected row when a saved index is present and in range, then installs a
 * fresh OptionAdapter on the fragment's RecyclerView. Selections flow back to the fragment's
 * onOptionSelected through ProfileOptionSelectedRef.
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

public final class ProfileOptionsLoader extends Lambda implements Function1 {
    /**
     * The fragment supplies the context, the saved state and the binding, and receives the new
     * adapter.
     */
    public final CreateProfileStepFragment fragment;

    public ProfileOptionsLoader(CreateProfileStepFragment createProfileStepFragment) {
        super(1);
        this.fragment = createProfileStepFragment;
    }

    @Override
    public Object invoke(Object p1) {
        showOptions(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * isEditMode is the hasFavoriteChannels value delivered by the fragment's observer.
     */
    public final void showOptions(boolean isEditMode) {
        // The base list always holds select channels (id 0) followed by exit (id 3).
        SimpleOption[] options = new SimpleOption[2];
        CreateProfileStepFragment.getCompanion();
        options[0] = new SimpleOption(0, this.fragment.requireContext().getString(R.string.profile_channel_list_item_select_channels), null, 4, null);
        int selectedIndex = 0;
        CreateProfileStepFragment.getCompanion();
        options[1] = new SimpleOption(3, this.fragment.requireContext().getString(R.string.create_profile_label_exit), null, 4, null);
        List list = kotlin.collections.CollectionsKt.mutableListOf(options);
        if (isEditMode) {
            SimpleOption[] editOptions = new SimpleOption[2];
            CreateProfileStepFragment.getCompanion();
            editOptions[0] = new SimpleOption(1, this.fragment.requireContext().getString(R.string.profile_channel_list_item_change_order), null, 4, null);
            CreateProfileStepFragment.getCompanion();
            editOptions[1] = new SimpleOption(2, this.fragment.requireContext().getString(R.string.profile_channel_list_item_clear_list), null, 4, null);
            // Inserting at index 1 keeps exit last, giving ids 0, 1, 2, 3. List position equals
            // option id only in this mode.
            list.addAll(1, kotlin.collections.CollectionsKt.listOf(editOptions));
        }
        // The saved state exists only on the first build after onCreateView restored a bundle.
        Bundle savedState = CreateProfileStepFragment.getSavedState(this.fragment);
        if (savedState != null) {
            CreateProfileStepFragment.getCompanion();
            selectedIndex = savedState.getInt("selectedIndex");
        }
        // Reuse the index saved before the view was recreated only while it is in range.
        int lastIndex = list.size() - 1;
        // The index applies to the list just built. Saved 3 with two options (lastIndex 1) falls
        // back to kotlin.collections.CollectionsKt.first(list), while in edit mode the same 3 selects exit.
        SimpleOption selected = (SimpleOption) (selectedIndex < 0 || lastIndex < selectedIndex ? kotlin.collections.CollectionsKt.first(list) : list.get(selectedIndex));
        // Clearing the saved state makes the index apply once. Later rebuilds, such as after the
        // favourite flag changes, start from the first option.
        CreateProfileStepFragment.setSavedState(this.fragment, null);
        // A new adapter replaces any earlier one on every call, and its selection callback is
        // bound to this fragment.
        OptionAdapter adapter = new OptionAdapter<>(this.fragment.requireContext(), LayoutInflater.from(this.fragment.requireContext()), list, selected, new ProfileOptionSelectedRef(this.fragment));
        CreateProfileStepFragment.setOptionsAdapter(this.fragment, adapter);
        // getBinding throws NullPointerException if the view has not been inflated yet.
        CreateProfileStepFragment.getBinding(this.fragment).list.setAdapter(adapter);
        adapter.refreshSelection();
    }
}
