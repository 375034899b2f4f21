/*
 * Shows the stored login sessions as a checkable list with an extra "other account" entry at the
 * end, and passes the user's choice to the first AccountSelectionListener it finds. onStart copies
 * the sessions into items and refreshes the list. buildItems gives each option its list position
 * as its id. onItemSelected uses that id to find the entry in items again. accountRepository must
 * be set before onStart.
 */
package app.account.picker;

import app.R;
import app.account.model.LoginCredentials;
import app.base2.Drawables;
import app.login.session.LoginSessionStore;
import app.ui.options.LoadingOption;
import app.ui.options2.CheckableOptionFragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AccountPickerFragment extends CheckableOptionFragment<LoadingOption> {

    /**
     * Set from outside before onStart, which calls it without a null check.
     */
    public LoginSessionStore accountRepository;

    /**
     * Starts empty, so before onStart the list holds only the "other account" entry; option ids
     * are indexes into this list.
     */
    public List<LoginCredentials> items = CollectionsKt.emptyList();

    @Override
    public void onStart() {
        super.onStart();
        // A new copy is taken on each start, so the ids built next match the positions
        // onItemSelected reads.
        items = new ArrayList<>(accountRepository.getSessionsForUser());
        updateItems();
    }

    @Override
    public List<LoadingOption> buildItems() {
        List<LoadingOption> options = new ArrayList<>();
        // Each option's id is its index: three sessions give ids 0, 1 and 2, and onItemSelected
        // passes that id straight to items.get.
        for (int i = 0; i< items.size(); i++) {
            options.add(
                    new LoadingOption(i, items.get(i).getDisplayName(), ContextCompat.getDrawable(requireContext(), Drawables.ic_profile))
            );
        }
        // Id -1 marks the extra entry; it is always added last, so the list is never empty even
        // with no sessions.
        options.add(new LoadingOption(-1, requireContext().getString(R.string.login_label_other_account), ContextCompat.getDrawable(requireContext(), Drawables.ic_profile)));
        return options;
    }

    @Override
    public void onItemSelected(LoadingOption item) {
        // Any negative id means the extra entry; a non-negative id is used as an index, which
        // assumes items has not been replaced since the options were built.
        if (item.getId() < 0) {
            AccountSelectionListener listener = findSelectionListener();
            if (listener != null) {
                listener.onOtherAccountSelected();
            }
        } else {
            LoginCredentials credentials = items.get(item.getId());
            AccountSelectionListener listener = findSelectionListener();
            if (listener != null) {
                // Only the username is passed on; the listener gets no other part of the
                // credentials.
                listener.onAccountSelected(credentials.getUsername());
            }
        }
    }

    // Looks for a listener on this fragment, the activity, the parent fragments,
    // the activity's fragments and their children, and finally this fragment's children.
    private AccountSelectionListener findSelectionListener() {
        if ((Object) this instanceof AccountSelectionListener) {
            return (AccountSelectionListener) (Object) this;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof AccountSelectionListener) {
            return (AccountSelectionListener) activity;
        }
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof AccountSelectionListener) {
                return (AccountSelectionListener) parent;
            }
        }
        FragmentActivity currentActivity = getActivity();
        androidx.appcompat.app.AppCompatActivity compatActivity = currentActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) currentActivity : null;
        if (compatActivity != null) {
            Iterable<Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof AccountSelectionListener) {
                    return (AccountSelectionListener) fragment;
                }
            }
            // A second pass over the same fragments, and only those for which isAdded() holds are
            // searched for children.
            for (Fragment fragment : fragments) {
                if (fragment.isAdded()) {
                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof AccountSelectionListener) {
                            return (AccountSelectionListener) child;
                        }
                    }
                }
            }
        }
        // getChildFragmentManager throws when the fragment has no host, so children are searched
        // only while it is added.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof AccountSelectionListener) {
                    return (AccountSelectionListener) child;
                }
            }
        }
        // With no match the selection is dropped without notice.
        return null;
    }
}
