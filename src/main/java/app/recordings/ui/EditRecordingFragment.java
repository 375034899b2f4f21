/*
 * Shows a two-option dialog after editing a recording: go to the recordings, or close. buildItems
 * creates the options with ids 0 and 1 and preselects the first. onItemSelected searches for an
 * EditListener in this fragment, its activity, its ancestors and the fragment managers. It then
 * calls onGoToRecordings for id 0 or onClose for id 1. The search runs again on each selection and
 * is written out in full in both branches, so any change to the search order must be made twice.
 */
package app.recordings.ui;

import app.R;
import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditRecordingFragment extends OptionSelectorDialog<SimpleOption> {

    /**
     * Receives the two outcomes; it is implemented by whichever fragment or activity the lookup
     * finds first.
     */
    public interface EditListener {
        void onGoToRecordings();
        void onClose();
    }

    @Override
    public List<SimpleOption> buildItems() {
        // Ids 0 and 1 are what onItemSelected branches on, so changing them changes which callback
        // runs.
        List<SimpleOption> items = kotlin.collections.CollectionsKt.listOf(new SimpleOption(0, requireContext().getString(R.string.edit_recording_go_to_recordings), null, 4, null), new SimpleOption(1, requireContext().getString(R.string.edit_recording_close), null, 4, null));
        // Marks the go-to-recordings option as the selected item when the list is built.
        setSelectedItem(kotlin.collections.CollectionsKt.first(items));
        return items;
    }

    @Override
    public void onItemSelected(SimpleOption item) {
        // Any id other than 0 or 1 does nothing.
        int id = item.getId();
        if (id == 0) {
            // Listener lookup: this fragment, the activity, the parent fragments, then the
            // activity's fragments and their children, at last this fragment's children.
            Object candidate;
            if ((Object) this instanceof EditListener) {
                candidate = this;
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                // An activity listener ends the search before any parent fragment is looked at.
                candidate = activity instanceof EditListener ? activity : null;
                if (candidate == null) {
                    androidx.fragment.app.Fragment parent = getParentFragment();
                    candidate = parent;
                    // Each pass either stops at an ancestor that is a listener or moves one level
                    // up. When no ancestor is left, the pass runs the fallback scans and leaves
                    // the loop.
                    while (true) {
                        if (candidate == null) {
                            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
                            // Hosts other than AppCompatActivity skip the activity-wide scans.
                            androidx.appcompat.app.AppCompatActivity compatActivity = hostActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) hostActivity : null;
                            EditListener found = null;
                            if (compatActivity != null) {
                                Iterable<androidx.fragment.app.Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                for (androidx.fragment.app.Fragment fragment : fragments) {
                                    if (fragment instanceof EditListener) {
                                        found = (EditListener) fragment;
                                        break;
                                    }
                                }
                                // Children are searched only when no top-level fragment of the
                                // activity is a listener.
                                if (found == null) {
                                    for (androidx.fragment.app.Fragment fragment : fragments) {
                                        // Child managers are read only for added fragments.
                                        if (fragment.isAdded()) {
                                            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                if (child instanceof EditListener) {
                                                    found = (EditListener) child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (found != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // This fragment's own children are the last resort, and only while it
                            // is added.
                            if (found == null && isAdded()) {
                                for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                                    if (child instanceof EditListener) {
                                        found = (EditListener) child;
                                        break;
                                    }
                                }
                            }
                            candidate = found;
                            break;
                        }
                        if (candidate instanceof EditListener) {
                            break;
                        }
                        // parent is non-null here, because candidate was set from it and checked
                        // against null at the top of the loop.
                        parent = parent.getParentFragment();
                        candidate = parent;
                    }
                }
            }
            EditListener listener = (EditListener) candidate;
            // With no listener found, the selection is ignored.
            if (listener != null) {
                listener.onGoToRecordings();
            }
        } else if (id == 1) {
            // Runs the same lookup as the branch above, in the same order, but ends in onClose.
            Object candidate;
            if ((Object) this instanceof EditListener) {
                candidate = this;
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                candidate = activity instanceof EditListener ? activity : null;
                if (candidate == null) {
                    androidx.fragment.app.Fragment parent = getParentFragment();
                    candidate = parent;
                    while (true) {
                        // The ancestor chain has run out, so the fragment-manager scans decide the
                        // listener.
                        if (candidate == null) {
                            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
                            // A non-AppCompat host leaves found null here and goes on to this
                            // fragment's children.
                            androidx.appcompat.app.AppCompatActivity compatActivity = hostActivity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) hostActivity : null;
                            EditListener found = null;
                            if (compatActivity != null) {
                                Iterable<androidx.fragment.app.Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                for (androidx.fragment.app.Fragment fragment : fragments) {
                                    if (fragment instanceof EditListener) {
                                        found = (EditListener) fragment;
                                        break;
                                    }
                                }
                                // Second pass over the activity's fragments, this time into the
                                // children of added ones.
                                if (found == null) {
                                    for (androidx.fragment.app.Fragment fragment : fragments) {
                                        if (fragment.isAdded()) {
                                            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                if (child instanceof EditListener) {
                                                    found = (EditListener) child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (found != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // Last resort: this fragment's children, only while it is added.
                            if (found == null && isAdded()) {
                                for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                                    if (child instanceof EditListener) {
                                        found = (EditListener) child;
                                        break;
                                    }
                                }
                            }
                            // Null if no listener was found anywhere.
                            candidate = found;
                            break;
                        }
                        if (candidate instanceof EditListener) {
                            break;
                        }
                        // Climbs one level; this is reached only after candidate proved non-null
                        // and not a listener.
                        parent = parent.getParentFragment();
                        candidate = parent;
                    }
                }
            }
            EditListener listener = (EditListener) candidate;
            // Without a listener, choosing close makes no callback.
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    /**
     * Has no members beyond its constructors; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }
    }

    static {
        new Factory(null);
    }
}
