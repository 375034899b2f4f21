/*
 * Holds the views of a layout built around an EPGView, a NumericChannelInputView and an included
 * ItemInfoBinding header, plus the NewEpgViewModel a subclass binds through setViewModel; all
 * views are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrodor.tvepg.view.EPGView;
import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

public abstract class EpgBinding extends ViewDataBinding {
    public final TextView epgTitle;
    public final TextView updateDate;
    public final ItemInfoBinding header;
    public final EPGView epgView;
    public final TextView epgLabel;
    public final NumericChannelInputView channelInput;
    public final TextView filterLabel;
    public final View presentersButton;
    public final View primeTimeButton;
    public final View rewindButton;
    public final View dateButton;
    public final View progressView;
    public final View headerView;
    public NewEpgViewModel viewModel;
    public EpgBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView timeView,
                      ItemInfoBinding header, EPGView epgView, TextView durationView,
                      NumericChannelInputView channelInput, TextView countView, View presentersButton,
                      View primeTimeButton, View rewindButton, View dateButton, View progressView, View headerView) {
        super(bindingComponent, root, localFieldCount);
        // Several parameters are stored under other names: titleView becomes epgTitle, timeView
        // updateDate, durationView epgLabel and countView filterLabel.
        this.epgTitle = titleView;
        this.updateDate = timeView;
        // Makes this binding the header's container, so a rebind the included binding requests is
        // routed through this one. ViewDataBinding skips a null header, but the null is still
        // stored.
        setContainedBinding(header);
        this.header = header;
        this.epgView = epgView;
        this.epgLabel = durationView;
        this.channelInput = channelInput;
        this.filterLabel = countView;
        this.presentersButton = presentersButton;
        this.primeTimeButton = primeTimeButton;
        this.rewindButton = rewindButton;
        this.dateButton = dateButton;
        this.progressView = progressView;
        this.headerView = headerView;
    }

    public abstract void setViewModel(NewEpgViewModel viewModel);
}
