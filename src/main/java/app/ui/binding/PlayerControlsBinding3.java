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

/**
 * Base binding for a search layout: an input, a microphone, switch buttons, a button and three
 * navigatable lists. The lists and views are fixed at construction, while the view model is set
 * later through setViewModel.
 */
public abstract class PlayerControlsBinding3 extends ViewDataBinding {
    public final Button button;
    public final SwitchButtonsView switchButtons;
    public final NavigatableRecyclerView resultsList;
    public final LinearLayout resultsContainer;
    public final NavigatableRecyclerView channelsList;
    public final LinearLayout channelsContainer;
    public final SearchInputView searchInput;

    public SearchViewModel viewModel;
    public final MicrophoneView microphone;
    public final NavigatableRecyclerView seriesList;

    /**
     * The LinearLayout parameters follow their lists: linearLayout becomes resultsContainer and
     * linearLayout2 becomes channelsContainer.
     */
    public PlayerControlsBinding3(Object object, View view, int n, Button button, SwitchButtonsView switchButtons, NavigatableRecyclerView resultsList, LinearLayout linearLayout, NavigatableRecyclerView channelsList, LinearLayout linearLayout2, SearchInputView searchInput, MicrophoneView microphone, NavigatableRecyclerView seriesList) {
        super(object, view, n);
        this.button = button;
        this.switchButtons = switchButtons;
        this.resultsList = resultsList;
        this.resultsContainer = linearLayout;
        this.channelsList = channelsList;
        this.channelsContainer = linearLayout2;
        this.searchInput = searchInput;
        this.microphone = microphone;
        this.seriesList = seriesList;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
