/*
 * Dialog that lists sort choices given as integer ids, marks one of them as selected and reports
 * the picked id to a listener found in the fragment tree. newInstance stores the ids and an
 * optional selected id in the arguments. buildItems reads them back, turns each id into a label
 * through getSortLabel and marks the matching item. When an item is picked, onItemSelected closes
 * the dialog and calls OptionSelectListener.onOptionSelected with the item's id, after a search
 * ordered like the one in the onboarding fragments. Only ids 0, 1 and 2 have labels, and any other
 * id makes buildItems throw.
 */
package app.sort;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SortOptionsFragment extends OptionSelectorDialog<SimpleOption> {
    /**
     * Static factory; newInstance is how the required arguments get into the dialog.
     */
    public static final SortOptionsFragment.Companion factory = new SortOptionsFragment.Companion(null);

    public static final class Companion {
        /**
         * options must be non-empty and hold only ids that getSortLabel knows; a null selected
         * leaves the key out, so buildItems falls back to the first option.
         */
        public final SortOptionsFragment newInstance(int[] options, Integer selected) {
            SortOptionsFragment dialog = new SortOptionsFragment();
            Bundle args = new Bundle();
            args.putIntArray("options", options);
            // The value is unboxed only after the null check, so passing null never throws here.
            if (selected != null) {
                args.putInt("selected_option", selected);
            }
            dialog.setArguments(args);
            return dialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Implemented by whichever object should receive the choice: this dialog, its activity, a
     * parent fragment, a top-level fragment of the activity, or a child of one of those.
     */
    public interface OptionSelectListener {
        void onOptionSelected(int optionId);
    }

    /**
     * Throws IllegalStateException when detached, and NullPointerException when the arguments or
     * the options array are missing.
     */
    @Override
    public List<SimpleOption> buildItems() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Detached");
        }
        Bundle args = getArguments();
        if (args == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int[] options = args.getIntArray("options");
        if (options == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Bundle selectionArgs = getArguments();
        if (selectionArgs == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Falls back to the first option when selected_option is absent; an empty options array
        // throws ArrayIndexOutOfBoundsException here. For options {2, 0} with no selection, 2 is
        // selected, so the last-added item is marked.
        int selectedOption = selectionArgs.getInt("selected_option", options[0]);
        // The capacity matches the number of ids, and items keep the order of options.
        ArrayList<SimpleOption> items = new ArrayList<>(options.length);
        for (int optionId : options) {
            // getSortLabel throws for any id other than 0, 1 or 2, so one unknown id aborts the
            // whole list.
            SimpleOption item = new SimpleOption(optionId, getSortLabel(context, optionId), null, 4, null);
            // A selected id that is not in options marks nothing. With a duplicated id the last
            // copy is marked.
            if (optionId == selectedOption) {
                setSelectedItem(item);
            }
            items.add(item);
        }
        return items;
    }

    /**
     * If no listener is found anywhere, this ends in an exception instead of dropping the choice.
     * dismiss() runs before both the lookup and the listener call.
     */
    @Override
    public void onItemSelected(SimpleOption option) {
        dismiss();
        // Looks for the listener on this fragment, its activity and its parent fragments,
        // then among the activity's fragments and this fragment's children
        Object callback;
        // Casting to Object keeps this instanceof legal for a final class; the actual answer comes
        // at run time.
        if ((Object) this instanceof OptionSelectListener) {
            callback = this;
        } else {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            // The activity counts only if it implements OptionSelectListener; otherwise the parent
            // chain is climbed next.
            callback = (OptionSelectListener) (!(activity instanceof OptionSelectListener) ? null : activity);
            if (callback == null) {
                androidx.fragment.app.Fragment parent = getParentFragment();
                callback = parent;
                while (true) {
                    if (callback == null) {
                        androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                        // The activity's fragments are searched only when it is an
                        // AppCompatActivity; otherwise only this dialog's own children remain.
                        androidx.fragment.app.FragmentActivity host = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                        OptionSelectListener found;
                        search: {
                            if (host != null) {
                                Iterable fragments = host.getSupportFragmentManager().getFragments();
                                // First pass: top-level fragments in FragmentManager order; the
                                // first match wins.
                                Iterator fragmentIterator = fragments.iterator();
                                Object candidate;
                                do {
                                    if (!fragmentIterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = fragmentIterator.next();
                                } while (!((androidx.fragment.app.Fragment) candidate instanceof OptionSelectListener));
                                androidx.fragment.app.Fragment topLevel = (androidx.fragment.app.Fragment) candidate;
                                if (topLevel == null) {
                                    // Second pass: the direct children of each added top-level
                                    // fragment, and no deeper.
                                    Iterator nestedIterator = fragments.iterator();
                                    do {
                                        if (!nestedIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                                        // Children are scanned only for fragments whose isAdded()
                                        // returns true.
                                        if (fragment.isAdded()) {
                                            Iterator<androidx.fragment.app.Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();
                                            while (true) {
                                                Object child;
                                                if (childIterator.hasNext()) {
                                                    child = childIterator.next();
                                                    if (!((androidx.fragment.app.Fragment) child instanceof OptionSelectListener)) {
                                                        continue;
                                                    }
                                                } else {
                                                    child = null;
                                                }
                                                found = (OptionSelectListener) child;
                                                break;
                                            }
                                        } else {
                                            found = null;
                                        }
                                    } while (found == null);
                                } else {
                                    found = (OptionSelectListener) topLevel;
                                }
                                if (found != null) {
                                    break search;
                                }
                            }
                            // This fragment's own children are the last place checked, again only
                            // when isAdded() is true.
                            if (isAdded()) {
                                Iterator<androidx.fragment.app.Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                                while (true) {
                                    Object child;
                                    if (childIterator.hasNext()) {
                                        child = childIterator.next();
                                        if (!((androidx.fragment.app.Fragment) child instanceof OptionSelectListener)) {
                                            continue;
                                        }
                                    } else {
                                        child = null;
                                    }
                                    found = (OptionSelectListener) child;
                                    break;
                                }
                            } else {
                                found = null;
                            }
                            // Nothing matched: callback becomes null and the loop ends, which
                            // leads to the exception below.
                            if (found == null) {
                                callback = null;
                                break;
                            }
                        }
                        callback = found;
                        break;
                    }
                    // A matching ancestor stops the climb, and ancestors are tried nearest first.
                    if (callback instanceof OptionSelectListener) {
                        break;
                    }
                    // Moves to the next ancestor; a null parent sends the next pass into the wider
                    // search.
                    parent = parent.getParentFragment();
                    callback = parent;
                }
            }
        }
        if (callback == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ((OptionSelectListener) callback).onOptionSelected(option.getId());
    }

    /**
     * Maps a sort id to its string resource: 0 to the A-Z label, 1 to the popular label, 2 to the
     * last-added label. For example, option 1 returns the general_label_sort_popular string.
     */
    public final String getSortLabel(Context context, int option) {
        String label;
        switch (option) {
            case 0:
                label = context.getString(R.string.general_label_sort_az);
                break;
            case 1:
                label = context.getString(R.string.general_label_sort_popular);
                break;
            case 2:
                label = context.getString(R.string.general_label_sort_last_added);
                break;
            default:
                // Any other id throws instead of producing a fallback label, which also stops
                // buildItems.
                throw new IllegalStateException("Unknown sort option");
        }

        return label;
    }
}
