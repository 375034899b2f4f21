/*
 * Abstract base that holds the views of a season detail layout (a title text, a season picker, an
 * episode list and a season view) plus an EpisodeListViewModel variable. A subclass passes the
 * view instances through the constructor and implements setViewModel. localFieldCount goes
 * straight to ViewDataBinding to size its observable slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.EpisodeListViewModel;

import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonPickerView;
import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonView;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class DetailSeasonBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final DetailSeasonPickerView seasonPicker;
    public final NavigatableRecyclerView episodeList;
    public final DetailSeasonView seasonView;
    // variables
    public EpisodeListViewModel viewModel;

    /**
     * Each view is stored as passed into a final field, so none can be replaced after
     * construction.
     */
    public DetailSeasonBinding(Object bindingComponent, View root,
                                  int localFieldCount, TextView titleText, DetailSeasonPickerView seasonPicker,
                                  NavigatableRecyclerView episodeList, DetailSeasonView seasonView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.seasonPicker = seasonPicker;
        this.episodeList = episodeList;
        this.seasonView = seasonView;
    }

    public abstract void setViewModel(EpisodeListViewModel viewModel);
}
