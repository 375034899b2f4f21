/*
 * Binds a search screen to a SearchViewModel. Eight observables taken from the view model are
 * registered in local slots 0–7, and each change, a new view model or invalidateAll sets a bit in
 * mDirtyFlags. executeBindings snapshots and clears the bits and re-reads the observables they
 * name. From them it sets the title text and the visibility of the progress bar, title,
 * recent-searches layout, catalog selector and three result containers. Some observables are read
 * only when an earlier value makes them matter: emptyState only while no search runs, the
 * getHasEmptyResults value only when canPaginate is true, and isLoading a second time only when
 * the empty state shows.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.catalog.screens.search.SearchViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;
import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;
import com.ralrevex.horizongo.core.view.search.MicrophoneView;
import com.ralrevex.horizongo.core.view.search.SearchInputView;

import java.util.List;

public class SearchBinding extends SearchBindingBase  {

    /**
     * sIncludes is null because there are no included layouts. sViewsWithIds lets mapBindings
     * place the three views with these resource ids at indices 12, 13 and 14 of the 15-element
     * array.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.search_mic, 12);
        sViewsWithIds.put(ResourceIds.recent_searches, 13);
        sViewsWithIds.put(ResourceIds.popular_searches, 14);
    }

    public final HorizonFrameLayout mContainer;
    public final CustomProgressBar mProgressBar;
    public final TextView mSearchTitle;
    public final LinearLayout mRecentSearchesLayout;
    public final TextView mRecentSearchesHeader;
    public final TextView mPopularSearchesHeader;
    /**
     * Bits 0x1 to 0x80 stand for observable slots 0–7, 0x100 for a new view model and 0x200 for a
     * full invalidation, and mask 0x3ff covers all ten. The field starts as -1 until the
     * constructor's invalidateAll sets it to 0x200.
     */
    public long mDirtyFlags = -1L;


    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 15 views, indices 0–14, and the constructor below casts each index
        // to the type its field expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, 0–7, that onFieldChange and updateRegistration use.
        super(bindingComponent, root, 8
                , (Button) bindings[6]
                , (SwitchButtonsView) bindings[2]
                , (NavigatableRecyclerView) bindings[14]
                , (LinearLayout) bindings[7]
                , (NavigatableRecyclerView) bindings[13]
                , (LinearLayout) bindings[4]
                , (SearchInputView) bindings[1]
                , (MicrophoneView) bindings[12]
                , (NavigatableRecyclerView) bindings[9]
        );
        filterToggle.setTag(null);
        catalogSelector.setTag(null);
        this.mContainer = (HorizonFrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mProgressBar = (CustomProgressBar) bindings[10];
        this.mProgressBar.setTag(null);
        this.mSearchTitle = (TextView) bindings[11];
        this.mSearchTitle.setTag(null);
        this.mRecentSearchesLayout = (LinearLayout) bindings[3];
        this.mRecentSearchesLayout.setTag(null);
        this.mRecentSearchesHeader = (TextView) bindings[5];
        this.mRecentSearchesHeader.setTag(null);
        this.mPopularSearchesHeader = (TextView) bindings[8];
        this.mPopularSearchesHeader.setTag(null);
        resultsContainer.setTag(null);
        channelsContainer.setTag(null);
        searchInput.setTag(null);
        suggestionsList.setTag(null);
        // Tags are cleared only after each view is held, and invalidateAll comes last to schedule
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Returns true while any request bit waits for executeBindings, reading under the lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites pending bits with 0x200, which every mask in executeBindings includes and which
     * alone applies the ViewStyler calls.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Any id except BindingIds.viewModel returns false and leaves the binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 is in every read mask, so the next pass re-reads all observables from the new view
     * model and re-registers the slots. With a null view model, booleans fall back to false and
     * lists and strings to null.
     */
    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings: 0 is emptyState, 1
     * isSearching, 2 the getHasEmptyResults observable, 3 suggestions, 4 matchedTerms, 5
     * errorMessage, 6 isLoading and 7 canPaginate. The handler picked depends only on the slot,
     * and a true result asks the base class for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeRecentLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeRecentItems((ObservableField<List<String>>) object, fieldId);
            case 4:
                return onChangePopularItems((ObservableField<List<String>>) object, fieldId);
            case 5:
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeRecentEmpty((ObservableBoolean) object, fieldId);
            case 7:
                return onChangePopularEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets its slot's bit, 1 << n for slot n, only for a whole-object notification
     * carrying BindingIds.all; other field ids return false and change nothing. Bit 0x1 from slot
     * 0 reaches the title and suggestionsList visibility.
     */
    public final boolean onChangeSearchVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 from slot 1 is in masks 0x302, 0x303 and 0x343, so it reaches the progress bar,
     * suggestionsList and the title.
     */
    public final boolean onChangeRecentLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in mask 0x384 only, so it can change only the catalog selector's visibility.
     */
    public final boolean onChangeLoadingState(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x308 only, so it reaches only channelsContainer.
     */
    public final boolean onChangeRecentItems(ObservableField<List<String>> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0x310 only, so it reaches only the matchedTerms read and
     * resultsContainer.
     */
    public final boolean onChangePopularItems(ObservableField<List<String>> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in mask 0x320 only, so it changes only the title text.
     */
    public final boolean onChangeSearchText(ObservableField<String> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is in masks 0x340 and 0x343, so isLoading feeds both the recent-searches layout and
     * the title visibility.
     */
    public final boolean onChangeRecentEmpty(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is in mask 0x384 only, next to the slot 2 bit.
     */
    public final boolean onChangePopularEmpty(ObservableBoolean object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so updates arriving mid-pass set fresh bits
     * for another pass. Writers in this class only set bits 0x1–0x200; higher bits are added to
     * the local copy as outcomes are computed. Each value is computed under the same mask that
     * guards its setter at the end, so placeholders are never applied to a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        boolean viewModelIsSearchingGet;
        int progressBarVisibility;
        boolean notSearching;
        List<String> viewModelSuggestionsGet;
        boolean hasSuggestionsList;
        List<String> viewModelMatchedTermsGet;
        boolean hasMatchedTermsList;
        String viewModelErrorMessageGet;
        int recentSearchesLayoutVisibility;
        boolean viewModelCanPaginateGet;
        ObservableBoolean viewModelIsLoading;
        boolean viewModelIsLoadingGet;

        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x343 reads isSearching whenever an input of the progress bar (0x302), the
            // results list (0x303) or the title changes. A missing view model or observable counts
            // as not searching.
            if ((dirtyFlags & 0x343L) != 0) {
                ObservableBoolean viewModelIsSearching = null;
                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.getIsSearching();
                }
                updateRegistration(1, viewModelIsSearching);

                if (viewModelIsSearching != null) {
                    // read viewModel.isSearching.get()
                    viewModelIsSearchingGet = viewModelIsSearching.get();
                } else {
                    viewModelIsSearchingGet = false;
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModelIsSearchingGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Bit 0x400000000, meaning not searching, is one of the two bits that let
                // emptyState be read further down; while a search runs, emptyState is skipped.
                if ((dirtyFlags & 0x303L) != 0) {
                    if (viewModelIsSearchingGet) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }

                // the progress bar is gone while no search is running
                progressBarVisibility = ((dirtyFlags & 0x302L) != 0 && !viewModelIsSearchingGet) ? View.GONE : View.VISIBLE;
                // read !viewModel.isSearching
                notSearching = !viewModelIsSearchingGet;

                // Bit 0x20000000, also meaning not searching, is the other trigger for reading
                // emptyState and serves the showEmptyState step.
                if ((dirtyFlags & 0x343L) != 0) {
                    if (notSearching) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                // Placeholders for a pass where no input of these three views changed.
                viewModelIsSearchingGet = false;
                progressBarVisibility = 0;
                notSearching = false;
            }
            // A null list and an empty one both end up hiding channelsContainer. Bit 0x2000, set
            // when the list is present, is what allows the size check further down.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<List<String>> viewModelSuggestions = null;
                if (viewModel != null) {
                    // read viewModel.suggestions
                    viewModelSuggestions = viewModel.getSuggestions();
                }
                updateRegistration(3, viewModelSuggestions);

                if (viewModelSuggestions != null) {
                    // read viewModel.suggestions.get()
                    viewModelSuggestionsGet = viewModelSuggestions.get();
                } else {
                    viewModelSuggestionsGet = null;
                }

                hasSuggestionsList = viewModelSuggestionsGet != null;
                if ((dirtyFlags & 0x308L) != 0) {
                    if (hasSuggestionsList) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                hasSuggestionsList = false;
                viewModelSuggestionsGet = null;
            }
            // Same pattern for matchedTerms: bit 0x200000 marks a present list and permits the
            // size check.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<List<String>> viewModelMatchedTerms = null;
                if (viewModel != null) {
                    // read viewModel.matchedTerms
                    viewModelMatchedTerms = viewModel.getMatchedTerms();
                }
                updateRegistration(4, viewModelMatchedTerms);

                if (viewModelMatchedTerms != null) {
                    // read viewModel.matchedTerms.get()
                    viewModelMatchedTermsGet = viewModelMatchedTerms.get();
                } else {
                    viewModelMatchedTermsGet = null;
                }

                hasMatchedTermsList = viewModelMatchedTermsGet != null;
                if ((dirtyFlags & 0x310L) != 0) {
                    if (hasMatchedTermsList) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                viewModelMatchedTermsGet = null;
                hasMatchedTermsList = false;
            }
            // errorMessage only supplies the title text; the title's visibility comes from the
            // empty-state and loading checks.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateRegistration(5, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                } else {
                    viewModelErrorMessageGet = null;
                }
            } else {
                viewModelErrorMessageGet = null;
            }
            // isLoading shows mRecentSearchesLayout: true gives VISIBLE, while false or a missing
            // observable gives GONE. The observable is kept in an outer variable so the later
            // empty-state step can reuse it.
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                } else {
                    viewModelIsLoading = null;
                }
                updateRegistration(6, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                } else {
                    viewModelIsLoadingGet = false;
                }
                if ((dirtyFlags & 0x340L) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                recentSearchesLayoutVisibility = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                viewModelIsLoading = null;
                viewModelIsLoadingGet = false;
                recentSearchesLayoutVisibility = 0;
            }
            // canPaginate gates the getHasEmptyResults read, because bit 0x200000000 is set only
            // when canPaginate is true.
            if ((dirtyFlags & 0x384L) != 0) {
                ObservableBoolean viewModelCanPaginate = null;
                if (viewModel != null) {
                    // read viewModel.canPaginate
                    viewModelCanPaginate = viewModel.getCanPaginate();
                }
                updateRegistration(7, viewModelCanPaginate);

                if (viewModelCanPaginate != null) {
                    // read viewModel.canPaginate.get()
                    viewModelCanPaginateGet = viewModelCanPaginate.get();
                } else {
                    viewModelCanPaginateGet = false;
                }
                if ((dirtyFlags & 0x384L) != 0) {
                    if (viewModelCanPaginateGet) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                viewModelCanPaginateGet = false;
            }

        } else {
            viewModelIsLoading = null;
            viewModelIsLoadingGet = false;
            viewModelIsSearchingGet = false;
            progressBarVisibility = 0;
            viewModelMatchedTermsGet = null;
            hasMatchedTermsList = false;
            hasSuggestionsList = false;
            viewModelSuggestionsGet = null;
            viewModelErrorMessageGet = null;
            recentSearchesLayoutVisibility = 0;
            viewModelCanPaginateGet = false;
            notSearching = false;
        }

        boolean viewModelEmptyStateGet;
        // Mask 0x420000000 holds the two not-searching bits, so emptyState is read and slot 0
        // registered only when no search runs; otherwise it stays false. With isSearching and
        // emptyState both true, emptyState is not read, the title stays hidden and the search
        // alone hides the results list.
        if ((dirtyFlags & 0x420000000L) != 0) {
            ObservableBoolean viewModelEmptyState = null;
            if (viewModel != null) {
                // read viewModel.emptyState
                viewModelEmptyState = viewModel.getEmptyState();
            }
            updateRegistration(0, viewModelEmptyState);

            if (viewModelEmptyState != null) {
                // read viewModel.emptyState.get()
                viewModelEmptyStateGet = viewModelEmptyState.get();
            } else {
                viewModelEmptyStateGet = false;
            }
        } else {
            viewModelEmptyStateGet = false;
        }

        // True only when the list is present (bit 0x200000) and has at least one element; a
        // present but empty list gives false.
        boolean hasMatchedTerms = (dirtyFlags & 0x200000L) != 0
                && (viewModelMatchedTermsGet != null ? viewModelMatchedTermsGet.size() : 0) > 0;

        boolean viewModelLoadingStateGet;
        // Reached only when canPaginate is true; the observable from getHasEmptyResults is
        // registered in slot 2.
        if ((dirtyFlags & 0x200000000L) != 0) {
            ObservableBoolean viewModelLoadingState = null;
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getHasEmptyResults();
            }
            updateRegistration(2, viewModelLoadingState);

            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.get()
                viewModelLoadingStateGet = viewModelLoadingState.get();
            } else {
                viewModelLoadingStateGet = false;
            }
        } else {
            viewModelLoadingStateGet = false;
        }

        // For suggestions ["a", "b"], the size is 2, so the result is true and channelsContainer
        // becomes VISIBLE; null or [] gives GONE.
        boolean hasSuggestions = (dirtyFlags & 0x2000L) != 0
                && (viewModelSuggestionsGet != null ? viewModelSuggestionsGet.size() : 0) > 0;

        int suggestionsLayoutVisibility;
        if ((dirtyFlags & 0x308L) != 0) {
            if (!hasSuggestionsList) {
                hasSuggestions = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (hasSuggestions) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // read viewModel.suggestions.size() > 0 ? View.VISIBLE : View.GONE
            suggestionsLayoutVisibility = hasSuggestions ? View.VISIBLE : View.GONE;
        } else {
            suggestionsLayoutVisibility = 0;
        }

        int matchedTermsLayoutVisibility;
        // Matched terms drive resultsContainer: a non-empty list gives VISIBLE, and null or empty
        // gives GONE.
        if ((dirtyFlags & 0x310L) != 0) {
            if (!hasMatchedTermsList) {
                hasMatchedTerms = false;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (hasMatchedTerms) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // read viewModel.matchedTerms.size() > 0 ? View.VISIBLE : View.GONE
            matchedTermsLayoutVisibility = hasMatchedTerms ? View.VISIBLE : View.GONE;
        } else {
            matchedTermsLayoutVisibility = 0;
        }

        boolean showEmptyState;
        // showEmptyState is true only when no search runs and emptyState is true. This step must
        // run before the results-list step, which overwrites viewModelEmptyStateGet with an OR.
        if ((dirtyFlags & 0x343L) != 0) {
            // read !viewModel.isSearching && viewModel.emptyState.get()
            showEmptyState = notSearching ? viewModelEmptyStateGet : false;
            if ((dirtyFlags & 0x343L) != 0) {
                if (showEmptyState) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            showEmptyState = false;
        }

        int switchButtonsVisibility;
        // viewModelLoadingStateGet is reused to hold canPaginate AND the getHasEmptyResults value.
        // catalogSelector is VISIBLE only when both are true; canPaginate false gives GONE without
        // reading the other value.
        if ((dirtyFlags & 0x384L) != 0) {
            if (!viewModelCanPaginateGet) {
                viewModelLoadingStateGet = false;
            }
            if ((dirtyFlags & 0x384L) != 0) {
                if (viewModelLoadingStateGet) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            // read viewModel.canPaginate.get() && viewModel.loadingState.get() ? View.VISIBLE : View.GONE
            switchButtonsVisibility = viewModelLoadingStateGet ? View.VISIBLE : View.GONE;
        } else {
            switchButtonsVisibility = 0;
        }

        int resultsListVisibility;
        // viewModelEmptyStateGet becomes isSearching OR emptyState here, and suggestionsList is
        // GONE when either holds. With no search running and emptyState false, it is VISIBLE.
        if ((dirtyFlags & 0x303L) != 0) {
            if (viewModelIsSearchingGet) {
                viewModelEmptyStateGet = true;
            }
            if ((dirtyFlags & 0x303L) != 0) {
                if (viewModelEmptyStateGet) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read viewModel.isSearching || viewModel.emptyState.get() ? View.GONE : View.VISIBLE
            resultsListVisibility = viewModelEmptyStateGet ? View.GONE : View.VISIBLE;
        } else {
            resultsListVisibility = 0;
        }

        boolean notLoading;
        // Bit 0x800000, meaning the empty state is showing, is the only case where isLoading is
        // read here. The step reuses the observable from the 0x340 block or fetches it when that
        // block did not run, and a missing observable keeps the value set earlier in this pass.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.getIsLoading();
            }
            updateRegistration(6, viewModelIsLoading);

            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModelIsLoadingGet) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            notLoading = !viewModelIsLoadingGet;
        } else {
            notLoading = false;
        }

        int searchTitleVisibility;
        // The title shows only when the empty state is showing and isLoading is false. With no
        // search running, emptyState true and isLoading false, it is VISIBLE; with isLoading true,
        // it is GONE.
        if ((dirtyFlags & 0x343L) != 0) {
            if (!showEmptyState) {
                notLoading = false;
            }
            if ((dirtyFlags & 0x343L) != 0) {
                if (notLoading) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // the title shows only for an empty state that is not loading
            searchTitleVisibility = notLoading ? View.VISIBLE : View.GONE;
        } else {
            searchTitleVisibility = 0;
        }

        // Bit 0x200 alone passes the font_light string to ViewStyler.setText for these five views,
        // once per invalidateAll and not on view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewStyler.setText(this.filterToggle, this.filterToggle.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.mSearchTitle, this.mSearchTitle.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.mRecentSearchesHeader, this.mRecentSearchesHeader.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.mPopularSearchesHeader, this.mPopularSearchesHeader.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.searchInput, this.searchInput.getResources().getString(R.string.font_light));
        }
        // Each setter below is guarded by the same mask as the block that computed its value, so a
        // view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x384L) != 0) {
            this.catalogSelector.setVisibility(switchButtonsVisibility);
        }
        // The progress bar is GONE while no search runs and VISIBLE while one does: isSearching
        // true gives VISIBLE.
        if ((dirtyFlags & 0x302L) != 0) {
            this.mProgressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Title text and title visibility are set under separate masks, so an error message is
            // written even while the title is hidden.
            TextViewBindingAdapter.setText(this.mSearchTitle, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x343L) != 0) {
            this.mSearchTitle.setVisibility(searchTitleVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.mRecentSearchesLayout.setVisibility(recentSearchesLayoutVisibility);
        }
        // matchedTerms controls resultsContainer and suggestions controls channelsContainer, while
        // suggestionsList follows the searching and empty-state values.
        if ((dirtyFlags & 0x310L) != 0) {
            this.resultsContainer.setVisibility(matchedTermsLayoutVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.channelsContainer.setVisibility(suggestionsLayoutVisibility);
        }
        if ((dirtyFlags & 0x303L) != 0) {
            this.suggestionsList.setVisibility(resultsListVisibility);
        }
    }

}
