/*
 * Holds the views of a search screen layout as public final fields, plus a SearchViewModel
 * variable, for a data binding class to extend. A subclass passes the inflated views to the
 * constructor and must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.catalog.screens.search.SearchViewModel;

import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;
import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;
import com.ralrevex.horizongo.core.view.search.MicrophoneView;
import com.ralrevex.horizongo.core.view.search.SearchInputView;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final Button filterToggle;
    public final SwitchButtonsView catalogSelector;
    public final NavigatableRecyclerView suggestionsList;
    public final LinearLayout resultsContainer;
    public final NavigatableRecyclerView recentSearchesList;
    public final LinearLayout channelsContainer;
    public final SearchInputView searchInput;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public SearchViewModel viewModel;
    public final MicrophoneView microphone;
    public final NavigatableRecyclerView searchResultsList;

    /**
     * Stores each view argument by position: resultsList goes to suggestionsList, channelsList to
     * recentSearchesList, linearLayout2 to channelsContainer and seriesList to searchResultsList,
     * so callers must pass the views in this order. The object, view and n arguments go unchanged
     * to ViewDataBinding.
     */
    public SearchBindingBase(Object object, View view, int n, Button button, SwitchButtonsView switchButtons, NavigatableRecyclerView resultsList, LinearLayout linearLayout, NavigatableRecyclerView channelsList, LinearLayout linearLayout2, SearchInputView searchInput, MicrophoneView microphone, NavigatableRecyclerView seriesList) {
        super(object, view, n);
        this.filterToggle = button;
        this.catalogSelector = switchButtons;
        this.suggestionsList = resultsList;
        this.resultsContainer = linearLayout;
        this.recentSearchesList = channelsList;
        this.channelsContainer = linearLayout2;
        this.searchInput = searchInput;
        this.microphone = microphone;
        this.searchResultsList = seriesList;
    }

    /**
     * Abstract, so each concrete binding decides how the view model is stored and what rebinding
     * it triggers.
     */
    public abstract void setViewModel(SearchViewModel viewModel);
}
