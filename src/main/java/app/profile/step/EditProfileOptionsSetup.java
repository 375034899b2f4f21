/*
 * Builds the edit-profile options when invoked as the observer of the fragment's loading LiveData.
 * It creates two options whose ids match their positions: id 0 with the
 * edit_profile_item_delete_profile label and id 1 with the exit label. The initial selection comes
 * from the fragment's savedState, which is then cleared. The new OptionAdapter is stored on the
 * fragment, attached to its list and refreshed.
 */
package app.profile.step;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;

import java.util.List;

public final class EditProfileOptionsSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditProfileFragment fragment;

    @Override
    public Object invoke(Object obj) {
        setupOptions(((Boolean) obj).booleanValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void setupOptions(boolean loaded) {
        SimpleOption[] simpleOptionArr = new SimpleOption[2];
        EditProfileFragment.getCompanion();
        String string = this.fragment.requireContext().getString(R.string.edit_profile_item_delete_profile);
        simpleOptionArr[0] = new SimpleOption(0, string, null, 4, null);
        EditProfileFragment.getCompanion();
        String string2 = this.fragment.requireContext().getString(R.string.create_profile_label_exit);
        simpleOptionArr[1] = new SimpleOption(1, string2, null, 4, null);
        List options = kotlin.collections.CollectionsKt.listOf(simpleOptionArr);
        Bundle savedState = EditProfileFragment.getSavedState(this.fragment);
        // Without a saved bundle, the selection starts at index 0.
        int selectedIndex = 0;
        if (savedState != null) {
            EditProfileFragment.getCompanion();
            selectedIndex = savedState.getInt("selectedIndex");
        }
        // An out-of-range saved index falls back to the list's fallback element
        int lastIndex = options.size() - 1;
        // Example: a saved 1 selects the exit option. A saved 5 makes lastIndex < selectedIndex (1
        // < 5) true, so the first option, id 0, is selected.
        SimpleOption simpleOption = (SimpleOption) (selectedIndex < 0 || lastIndex < selectedIndex ? kotlin.collections.CollectionsKt.first(options) : options.get(selectedIndex));
        // After this reset, a later loading value rebuilds the adapter with index 0 selected
        // rather than the saved index.
        EditProfileFragment.setSavedState(this.fragment, (Bundle) null);
        OptionAdapter optionAdapter = new OptionAdapter<>(this.fragment.requireContext(), LayoutInflater.from(this.fragment.requireContext()), options, simpleOption, new EditProfileOptionFunction(this.fragment));
        EditProfileFragment.setOptionAdapter(this.fragment, optionAdapter);
        // getBinding throws if the fragment's view has not been created yet.
        EditProfileFragment.getBinding(this.fragment).list.setAdapter(optionAdapter);
        optionAdapter.refreshSelection();
    }

    public EditProfileOptionsSetup(EditProfileFragment editProfileFragment) {
        super(1);
        this.fragment = editProfileFragment;
    }
}
