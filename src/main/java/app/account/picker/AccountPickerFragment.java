package app.account.picker;

import app.R;
import app.account.model.LoginCredentials;
import app.base2.Drawables;
import app.login.session.LoginSessionStore;
import app.ui.options.LoadingOption;
import app.ui.options2.CheckableOptionFragment;

import b.e.b.a_2;
import b.j.a.h_2;
import b.j.a.k_2;

import i.a.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per stored session, then a final "other account" row. Each row id is its index in
 * items, and the extra row uses -1.
 */
public final class AccountPickerFragment extends CheckableOptionFragment<LoadingOption> {

    public LoginSessionStore accountRepository;

    public List<LoginCredentials> items = l_2.a();

    @Override
    public void Za() {
        super.Za();
        // Takes a fresh copy of the sessions before updateItems, so the built rows and the later
        // lookup by index use the same list.
        items = new ArrayList<>(accountRepository.getSessionsForUser());
        updateItems();
    }

    @Override
    public List<LoadingOption> buildItems() {
        List<LoadingOption> options = new ArrayList<>();
        // The row id must equal the list index, because onItemSelected uses the id to read items
        // directly.
        for (int i = 0; i< items.size(); i++) {
            options.add(
                    new LoadingOption(i, items.get(i).getDisplayName(), a_2.c(kb(), Drawables.ic_profile))
            );
        }
        // Any negative id is treated as the "other account" row.
        options.add(new LoadingOption(-1, kb().getString(R.string.login_label_other_account), a_2.c(kb(), Drawables.ic_profile)));
        return options;
    }

    @Override
    public void onItemSelected(LoadingOption item) {
        // Negative ids must never reach items.get, which would throw.
        if (item.getId() < 0) {
            AccountSelectionListener listener = findSelectionListener();
            // If no listener is found, the selection is dropped without notice.
            if (listener != null) {
                listener.onOtherAccountSelected();
            }
        } else {
            // This is only correct if items is unchanged since the rows were built. Otherwise it
            // picks the wrong entry or throws.
            LoginCredentials credentials = items.get(item.getId());
            AccountSelectionListener listener = findSelectionListener();
            if (listener != null) {
                listener.onAccountSelected(credentials.getUsername());
            }
        }
    }

    // Looks for a listener on this fragment, the activity, the parent fragments,
    // the activity's fragments and their children, and finally this fragment's children.
    private AccountSelectionListener findSelectionListener() {
        // The cast through Object lets the compiler accept this check on a final class that does
        // not declare the interface.
        if ((Object) this instanceof AccountSelectionListener) {
            return (AccountSelectionListener) (Object) this;
        }
        k_2 activity = ia();
        if (activity instanceof AccountSelectionListener) {
            return (AccountSelectionListener) activity;
        }
        // Walks up from the nearest parent, so the closest listening ancestor wins.
        for (h_2 parent = za(); parent != null; parent = parent.za()) {
            if (parent instanceof AccountSelectionListener) {
                return (AccountSelectionListener) parent;
            }
        }
        k_2 currentActivity = ia();
        b.a.a.m_2 compatActivity = currentActivity instanceof b.a.a.m_2 ? (b.a.a.m_2) currentActivity : null;
        if (compatActivity != null) {
            Iterable<h_2> fragments = compatActivity.na().c();
            for (h_2 fragment : fragments) {
                if (fragment instanceof AccountSelectionListener) {
                    return (AccountSelectionListener) fragment;
                }
            }
            // A second pass over the same fragments, and only those for which La() holds are
            // searched for children.
            for (h_2 fragment : fragments) {
                if (fragment.La()) {
                    for (h_2 child : fragment.oa().c()) {
                        if (child instanceof AccountSelectionListener) {
                            return (AccountSelectionListener) child;
                        }
                    }
                }
            }
        }
        if (La()) {
            for (h_2 child : oa().c()) {
                if (child instanceof AccountSelectionListener) {
                    return (AccountSelectionListener) child;
                }
            }
        }
        return null;
    }
}
