/*
 * Single-choice list of stream languages driven by fragment arguments. Factory.newInstance packs
 * the languages, request code, allowNull flag and current selection into a Bundle. onCreate
 * unpacks them and must run first, since buildItems and onItemSelected both read languages.
 * buildItems turns each language with a label into an option whose id is its index in languages,
 * and preselects the current language. onItemSelected maps the chosen id back to a language and
 * reports it, with the request code, to the first LanguageSelectionListener it finds, or reports
 * null when allowNull is set and no language matches.
 */
package app.language.ui.picker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.drm.resolve.StreamLanguage;
import app.language.LanguageManager;
import app.ui.options.StatefulOption;
import app.ui.options2.SingleChoiceOptionFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LanguagePickerFragment extends SingleChoiceOptionFragment<StatefulOption> {
    /**
     * Shared factory; the picker is built through newInstance so its arguments are set before
     * onCreate reads them.
     */
    public static final LanguagePickerFragment.Factory FACTORY = new LanguagePickerFragment.Factory(null);
    /**
     * May be null when no selection was passed; then nothing is preselected.
     */
    public StreamLanguage selectedLanguage;
    /**
     * Returned unchanged to the listener; a value of 12 also changes how labels are looked up in
     * buildItems.
     */
    public int requestCode;
    public boolean nullAllowed;
    /**
     * Order matters: an option's id is its index here, and onItemSelected indexes back into this
     * list.
     */
    public ParcelableList<StreamLanguage> languages;

    /**
     * Reports the allowNull argument; onItemSelected uses it to decide whether an unmatched pick
     * is reported as null.
     */
    @Override
    public boolean isMultiSelect() {
        return this.nullAllowed;
    }

    /**
     * Converts the picked option into a listener call, and a null item becomes id -1. Example:
     * with three languages, id 1 reports languages.get(1). Id -1 or 3 reports null if allowNull
     * was set, and nothing at all otherwise.
     */
    @Override
    public void onItemSelected(StatefulOption item) {
        int selection;
        if (item != null) {
            selection = item.getId();
        } else {
            selection = -1;
        }

        // Ids come from buildItems as positions in languages, so an id is valid only in the range
        // zero to size minus one.
        if (selection >= 0) {
            ParcelableList<StreamLanguage> languageList = this.languages;
            if (selection < languageList.size()) {
                StreamLanguage language = languageList.get(selection);

                // Looks for the listener in this fragment, the activity and the parent fragments,
                // then among the activity's fragments and their children, then among this fragment's children.
                Object listener;
                if ((Object) this instanceof LanguageSelectionListener) {
                    listener = this;
                } else {
                    FragmentActivity activity = this.getActivity();
                    listener = activity instanceof LanguageSelectionListener ? activity : null;
                    if (listener == null) {
                        Fragment parent = this.getParentFragment();
                        listener = parent;
                        // Each pass tests the current ancestor. A listener stops the walk with
                        // that fragment; otherwise the walk moves one level up. Reaching null runs
                        // the fallback block, which always leaves the loop.
                        while (true) {
                            // The getParentFragment() chain ran out without a listener, so the
                            // search falls back to the activity's fragments. This happens only when
                            // the host is an AppCompatActivity.
                            if (listener == null) {
                                FragmentActivity host = this.getActivity();
                                AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
                                LanguageSelectionListener found = null;
                                if (appCompatActivity != null) {
                                    Iterable<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                    Fragment topLevel = null;
                                    // Top-level fragments are all checked before any child, so a
                                    // listener among them wins over one nested earlier in the
                                    // list.
                                    for (Fragment fragment : fragments) {
                                        if (fragment instanceof LanguageSelectionListener) {
                                            topLevel = fragment;
                                            break;
                                        }
                                    }
                                    if (topLevel == null) {
                                        for (Fragment fragment : fragments) {
                                            // Second pass: only fragments for which isAdded() is
                                            // true have their children checked.
                                            if (fragment.isAdded()) {
                                                // Only direct children are searched, and the first
                                                // matching child ends the search.
                                                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                    if (child instanceof LanguageSelectionListener) {
                                                        found = (LanguageSelectionListener) child;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    } else {
                                        found = (LanguageSelectionListener) topLevel;
                                    }
                                }
                                // Last resort is this fragment's own children, searched only when
                                // isAdded() is true for it.
                                if (found == null && this.isAdded()) {
                                    for (Fragment child : this.getChildFragmentManager().getFragments()) {
                                        if (child instanceof LanguageSelectionListener) {
                                            found = (LanguageSelectionListener) child;
                                            break;
                                        }
                                    }
                                }
                                // found may still be null here, in which case no listener is
                                // called.
                                listener = found;
                                break;
                            }

                            if (listener instanceof LanguageSelectionListener) {
                                break;
                            }

                            parent = parent.getParentFragment();
                            listener = parent;
                        }
                    }
                }
                // Every branch above leaves listener either null or a LanguageSelectionListener,
                // so this cast cannot throw.
                LanguageSelectionListener languageSelectedListener = (LanguageSelectionListener) listener;
                if (languageSelectedListener != null) {
                    // The listener gets back the requestCode from the arguments, letting one
                    // listener tell several pickers apart.
                    languageSelectedListener.onLanguageSelected(this.requestCode, language);
                }
                // Returning here keeps a valid pick from also reaching the null report below.
                return;
            }
        }

        // Reached for a null item or an id outside languages; with allowNull false the pick is
        // dropped silently. The listener search repeats the one above step for step.
        if (this.isMultiSelect()) {
            Object listener;
            if ((Object) this instanceof LanguageSelectionListener) {
                listener = this;
            } else {
                FragmentActivity activity = this.getActivity();
                listener = activity instanceof LanguageSelectionListener ? activity : null;
                if (listener == null) {
                    Fragment parent = this.getParentFragment();
                    listener = parent;
                    while (true) {
                        if (listener == null) {
                            FragmentActivity host = this.getActivity();
                            AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
                            LanguageSelectionListener found = null;
                            if (appCompatActivity != null) {
                                Iterable<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                Fragment topLevel = null;
                                for (Fragment fragment : fragments) {
                                    if (fragment instanceof LanguageSelectionListener) {
                                        topLevel = fragment;
                                        break;
                                    }
                                }
                                if (topLevel == null) {
                                    for (Fragment fragment : fragments) {
                                        if (fragment.isAdded()) {
                                            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                if (child instanceof LanguageSelectionListener) {
                                                    found = (LanguageSelectionListener) child;
                                                    break;
                                                }
                                            }
                                        }
                                        if (found != null) {
                                            break;
                                        }
                                    }
                                } else {
                                    found = (LanguageSelectionListener) topLevel;
                                }
                            }
                            if (found == null && this.isAdded()) {
                                for (Fragment child : this.getChildFragmentManager().getFragments()) {
                                    if (child instanceof LanguageSelectionListener) {
                                        found = (LanguageSelectionListener) child;
                                        break;
                                    }
                                }
                            }
                            listener = found;
                            break;
                        }

                        if (listener instanceof LanguageSelectionListener) {
                            break;
                        }

                        parent = parent.getParentFragment();
                        listener = parent;
                    }
                }
            }
            LanguageSelectionListener languageSelectedListener = (LanguageSelectionListener) listener;
            if (languageSelectedListener != null) {
                // A null language tells the listener that no language was chosen.
                languageSelectedListener.onLanguageSelected(this.requestCode, null);
            }
        }
    }

    /**
     * Reads the Bundle written by Factory.newInstance. A missing Bundle or languages entry throws
     * NullPointerException. A missing allowNull reads as false, a missing requestCode as 0, and a
     * missing selectedLanguage leaves null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        this.setNullAllowed(arguments.getBoolean("allowNull"));
        Parcelable parcelableLanguages = arguments.getParcelable("languages");
        if (parcelableLanguages == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // A languages entry that is not a ParcelableList throws ClassCastException here; element
        // types are not checked.
        this.languages = (ParcelableList<StreamLanguage>) parcelableLanguages;
        this.selectedLanguage = (StreamLanguage) arguments.getParcelable("selectedLanguage");
        this.requestCode = arguments.getInt("requestCode");
    }

    public void setNullAllowed(boolean value) {
        this.nullAllowed = value;
    }

    /**
     * Builds one option per language that has a label and preselects the current language. Ids
     * stay tied to positions in languages even when entries are skipped. Example: for languages
     * [a, b, c] where b has no label, the options have ids 0 and 2 at list positions 0 and 1. If c
     * is selected, indexOf gives 2, which matches the option at position 1, so that option is
     * marked.
     */
    @Override
    public List<StatefulOption> buildItems() {
        Iterable<StreamLanguage> languages = this.languages;
        ArrayList<StatefulOption> itemList = new ArrayList<>();
        int index = 0;
        Iterator<StreamLanguage> iterator = languages.iterator();

        while (iterator.hasNext()) {
            StreamLanguage language = iterator.next();
            int position = index++;
            // index++ wraps to a negative value past Integer.MAX_VALUE; throwIndexOverflow throws
            // rather than hand out negative ids.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            StatefulOption item = null;
            LanguageManager manager = LanguageManager.INSTANCE;
            String langCode = language.getLanguage();
            Context context = this.requireContext();
            // The third argument is true only for request code 12; a null label drops the language
            // from the list.
            String label = manager.getLabel(langCode, context, this.requestCode == 12);
            if (label != null) {
                item = new StatefulOption(position, label, null, 4, null);
            }

            if (item != null) {
                itemList.add(item);
            }
        }

        // indexOf compares with equals and gives the first match. A null or absent
        // selectedLanguage gives -1, which no id equals, so nothing is preselected.
        int selection = CollectionsKt.indexOf(this.languages, this.selectedLanguage);
        int itemIndex = -1;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getId() == selection) {
                itemIndex = i;
                break;
            }
        }
        selection = itemIndex;
        int length = itemList.size();
        // Guards the lookup, since itemIndex stays -1 when no option carries the wanted id.
        if (selection >= 0 && length > selection) {
            StatefulOption selectableItem = itemList.get(selection);
            selectableItem.getState().set(true);
            this.setSelectedItem(selectableItem);
        }

        return itemList;
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Keys written here must match those read in onCreate. languages must be non-null or
         * onCreate throws, while selectedLanguage may be null.
         */
        public final LanguagePickerFragment newInstance(ParcelableList<StreamLanguage> languages, int requestCode, boolean nullAllowed, StreamLanguage selectedLanguage) {
            LanguagePickerFragment fragment = new LanguagePickerFragment();
            Bundle args = new Bundle();
            args.putParcelable("languages", languages);
            args.putInt("requestCode", requestCode);
            args.putBoolean("allowNull", nullAllowed);
            args.putParcelable("selectedLanguage", selectedLanguage);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Delegates to the no-argument constructor and ignores its argument; FACTORY is built
         * through it with null.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
