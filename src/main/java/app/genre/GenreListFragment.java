/*
 * Builds a single-choice genre dialog from a genre list passed in the fragment arguments,
 * preselecting the option whose title equals a passed title. onCreate reads the list into genres,
 * and buildItems turns each genre into an option whose id is its list position. onItemSelected
 * closes the dialog and passes the genre at that id to the first GenreSelectionListener it can
 * reach. onCreate has to run before buildItems or onItemSelected, because both read genres and
 * nothing else assigns it.
 */
package app.genre;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.data.ParcelableList;
import app.model.genre.GenreViewModel;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that lists genres by title. Each option's id is the genre's index in genres, and
 * onItemSelected uses that id to look the genre back up.
 */
public final class GenreListFragment extends OptionSelectorDialog<SimpleOption> {

    /**
     * Receiver of the chosen genre; onItemSelected searches the fragment tree for an implementer
     * rather than holding a reference to one.
     */
    public interface GenreSelectionListener {
        void onGenreSelected(GenreViewModel genre);
    }

    public static final Companion companion = new Companion(null);
    /**
     * Null until onCreate assigns it from the "genres" argument; its order fixes the option ids,
     * so it must not be reordered while the dialog is open.
     */
    public List<GenreViewModel> genres;

    public static final class Companion {
        /**
         * selectedGenre may be null, in which case buildItems preselects nothing.
         */
        public final GenreListFragment newInstance(ParcelableList<GenreViewModel> genres, String selectedGenre) {
            GenreListFragment fragment = new GenreListFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("genres", genres);
            arguments.putString("selectedGenre", selectedGenre);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker value is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            ParcelableList parcelable = (ParcelableList) arguments.getParcelable("genres");
            if (parcelable != null) {
                this.genres = (List) parcelable;
                return;
            }
        }

        // Reached when there are no arguments or no "genres" entry, so a fragment built without
        // newInstance fails at creation.
        throw new IllegalStateException("Missing genre arguments");
    }

    @Override
    public List<SimpleOption> buildItems() {
        Bundle arguments = this.getArguments();
        String selectedGenre;
        if (arguments != null) {
            selectedGenre = arguments.getString("selectedGenre");
        } else {
            selectedGenre = null;
        }

        // Capacity is the list size when genres is a Collection, otherwise 10.
        List<SimpleOption> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.genres, 10));
        int index = 0;
        for (GenreViewModel genre : this.genres) {
            int position = index++;
            // Only turns negative after int overflow past Integer.MAX_VALUE items, and then
            // throwIndexOverflow throws instead of handing out negative ids.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // The id is the list position, so genres [Jazz, Rock] give options 0 "Jazz" and 1
            // "Rock".
            SimpleOption option = new SimpleOption(position, genre.getTitle(), null, 4, null);
            // Matching is by exact title; when several genres share it, the last one is
            // selected.
            if (selectedGenre != null && Intrinsics.areEqual(genre.getTitle(), selectedGenre)) {
                this.setSelectedItem(option);
            }

            items.add(option);
        }

        return items;
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        // Dismissal happens before the listener search, so the dialog is closed even when the
        // search fails and the NullPointerException below is thrown.
        this.dismiss();

        // Looks for a listener on this fragment, its activity, its parent fragments,
        // the activity's fragments and their children, and finally this fragment's children
        Object listener;
        if ((Object) this instanceof GenreSelectionListener) {
            listener = this;
        } else {
            FragmentActivity activity = this.getActivity();
            listener = activity instanceof GenreSelectionListener ? activity : null;
            if (listener == null) {
                Fragment parent = this.getParentFragment();
                // Walks up the parent chain, stopping at the first implementer or at the top.
                while (parent != null && !(parent instanceof GenreSelectionListener)) {
                    parent = parent.getParentFragment();
                }
                listener = parent;

                if (listener == null) {
                    FragmentActivity host = this.getActivity();
                    AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
                    GenreSelectionListener found = null;
                    if (appCompatActivity != null) {
                        // Every top-level fragment is checked before any child, so a top-level
                        // implementer wins over a child of an earlier fragment.
                        List<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                        for (Fragment candidate : fragments) {
                            if (candidate instanceof GenreSelectionListener) {
                                found = (GenreSelectionListener) candidate;
                                break;
                            }
                        }

                        if (found == null) {
                            for (Fragment candidate : fragments) {
                                // Only added fragments have their child managers searched.
                                if (candidate.isAdded()) {
                                    for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                                        if (child instanceof GenreSelectionListener) {
                                            found = (GenreSelectionListener) child;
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

                    // This fragment's own children are searched only while it is added.
                    if (found == null && this.isAdded()) {
                        for (Fragment child : this.getChildFragmentManager().getFragments()) {
                            if (child instanceof GenreSelectionListener) {
                                found = (GenreSelectionListener) child;
                                break;
                            }
                        }
                    }

                    listener = found;
                }
            }
        }

        if (listener == null) {
            // No listener anywhere is treated as an error rather than ignored.
            throw new NullPointerException();
        }

        GenreSelectionListener genreSelectionListener = (GenreSelectionListener) listener;
        // The option id indexes back into genres; choosing option 1 above delivers Rock.
        genreSelectionListener.onGenreSelected(this.genres.get(option.getId()));
    }
}
