/*
 * Single-choice option screen that lists the AppCountry entries passed in its arguments and
 * reports the one picked. onCreate must run before buildItems: it reads the parcelled list and the
 * stored "country" preference. buildItems then turns each entry into a StatefulOption whose id is
 * its index, preselecting the entry equal to the stored country. On a pick, the id indexes back
 * into the same list, and the chosen entry goes either to a LanguageSelectListener found near the
 * fragment or, when none is found, to the injected CountryManager. The Companion builds instances
 * and puts the list under the "languages" key.
 */
package app.ui.language;

import android.os.Bundle;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.prefs2.PrefsReader;
import app.country.CountryManager;
import app.settings.model.AppCountry;
import app.ui.options2.SingleChoiceOptionFragment;
import app.ui.options.StatefulOption;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
    "WeakerAccess",
    "unused"
})
public final class LanguagePickerFragment extends SingleChoiceOptionFragment<StatefulOption> {

    // Holds the factory methods; the null argument goes to the marker constructor, which ignores
    // it.
    public static final Companion Companion = new Companion(null);

    /** @see Companion#newInstance */
    public ParcelableList<AppCountry> languages;

    /** @see LanguagePickerFragmentMembersInjector#injectFallbackLanguageHandler(LanguagePickerFragment, CountryManager) */
    public CountryManager fallbackLanguageHandler;

    /** @see LanguagePickerFragmentMembersInjector#injectPreferences(LanguagePickerFragment, PrefsReader) */
    public PrefsReader preferences;

    // Stored country read in onCreate; buildItems checks the option at the position
    // CollectionsKt.indexOf gives for it.
    public AppCountry country;

    // Returned by isMultiSelect; this class never assigns it, so it holds the default false unless
    // it is set from outside.
    public boolean isSelectionChanged;

    @Override
    public boolean isMultiSelect() {
        return this.isSelectionChanged;
    }

    @Override
    public void onItemSelected(final StatefulOption item) {
        // Option ids are the list indices set in buildItems; a null item maps to -1, so the range
        // check rejects it.
        final int langPos = item != null ? item.getId() : -1;
        // Ids outside 0 to size-1 return before any preference is changed or any receiver is
        // called.
        if (langPos < 0 || langPos >= this.languages.size()) {
            return;
        }

        // look for a listener: this fragment, the activity, the parent fragments,
        // the activity's fragments and their children, then this fragment's children
        LanguageSelectListener listener = null;
        // Casting through Object keeps the instanceof check legal for this class's static type.
        if (((Object) this) instanceof LanguageSelectListener) {
            listener = (LanguageSelectListener) (Object) this;
        } else if ((getActivity() instanceof LanguageSelectListener)) {
            listener = (LanguageSelectListener) getActivity();
        } else {
            Fragment parent = getParentFragment();
            // Stops at the nearest getParentFragment() ancestor that implements the listener; null
            // here means none did.
            while (parent != null && !(parent instanceof LanguageSelectListener)) {
                parent = parent.getParentFragment();
            }
            if (parent != null) {
                listener = (LanguageSelectListener) parent;
            } else {
                // A null activity fails the instanceof check, so only this fragment's children are
                // searched.
                final FragmentActivity activity = getActivity();
                if (activity instanceof AppCompatActivity) {
                    // Top-level fragments are all checked before any of their children, so a
                    // top-level match wins.
                    final List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                    for (Fragment candidate : fragments) {
                        if (candidate instanceof LanguageSelectListener) {
                            listener = (LanguageSelectListener) candidate;
                            break;
                        }
                    }
                    if (listener == null) {
                        for (Fragment candidate : fragments) {
                            // Only candidates passing isAdded() have their
                            // getChildFragmentManager() children searched; the first match ends
                            // both loops.
                            if (candidate.isAdded()) {
                                for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                    if (child instanceof LanguageSelectListener) {
                                        listener = (LanguageSelectListener) child;
                                        break;
                                    }
                                }
                                if (listener != null) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // This fragment's own children are searched last, and only when isAdded() is true.
                if (listener == null && isAdded()) {
                    for (Fragment child : getChildFragmentManager().getFragments()) {
                        if (child instanceof LanguageSelectListener) {
                            listener = (LanguageSelectListener) child;
                            break;
                        }
                    }
                }
            }
        }

        // The "appLanguage" key is removed and committed on every in-range pick, before the
        // listener or the fallback runs.
        final PrefsReader.Editor editor = this.preferences.edit();
        editor.remove("appLanguage");
        editor.commit();

        // Exactly one receiver gets the choice: a found listener replaces the CountryManager call
        // rather than adding to it.
        if (listener != null) {
            listener.onLanguageSelected(this.languages.get(langPos));
        } else {
            this.fallbackLanguageHandler.setCountry(this.languages.get(langPos));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle from getArguments() must exist and hold a "languages" Parcelable. Either one
        // missing throws an NPE here, not later in buildItems.
        final Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        final Parcelable parcelable = arguments.getParcelable("languages");
        if (parcelable == null) {
            Intrinsics.throwNpe();
        }
        // The cast fails with ClassCastException if the stored Parcelable is not a ParcelableList.
        this.languages = (ParcelableList) parcelable;
        // preferences must be injected before onCreate, because it is read here.
        this.country = (AppCountry) this.preferences.get("country", AppCountry.class);
    }

    @Override
    public List<StatefulOption> buildItems() {
        // position counts up from 0 in list order, so option ids equal list indices: a list of
        // three countries gets ids 0, 1 and 2.
        int position = 0;
        List<StatefulOption> options = new ArrayList<>();

        for (AppCountry item : this.languages) {
            options.add(new StatefulOption(position++, item.getName(), null, 4, null));
        }

        // indexOf compares with equals and gives -1 when the stored country is not in the list,
        // which skips preselection. A stored country equal to the second entry gives 1, so the
        // option with id 1 is marked.
        final int languageId = CollectionsKt.indexOf(this.languages, this.country);

        // options has one entry per list element, so any non-negative index from indexOf is below
        // options.size().
        if (languageId >= 0 && options.size() >= languageId) {
            final StatefulOption selected = options.get(languageId);
            // The option's own state is set and the option is also passed to setSelectedItem, so
            // both agree on the preselection.
            selected.getState().set(true);
            setSelectedItem(selected);
        }
        return options;
    }

    // The static form, which Kotlin callers reach through the class name.
    public static Bundle createArguments(final ParcelableList<AppCountry> list) {
        return Companion.createArguments(list);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Stores the list under "languages", the key onCreate reads. A null list puts null there,
         * and onCreate then throws.
         */
        @org.jetbrains.annotations.NotNull
        public final LanguagePickerFragment newInstance(final ParcelableList<AppCountry> list) {
            // @formatter:off
            final LanguagePickerFragment fragment = new LanguagePickerFragment();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("languages", list);
            fragment.setArguments(bundle);
            return fragment;
            // @formatter:on
        }

        /**
         * Builds the same bundle as newInstance without creating a fragment, for callers that set
         * the arguments themselves.
         */
        @SuppressWarnings("WeakerAccess")
        public final Bundle createArguments(final ParcelableList<AppCountry> list) {
            // @formatter:off
            final Bundle bundle = new Bundle();
            bundle.putParcelable("languages", list);
            return bundle;
            // @formatter:on
        }

        /**
         * Serves the Companion(null) call above; the marker is not used.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

    }
}
