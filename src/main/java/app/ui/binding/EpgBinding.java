package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elrodor.tvepg.view.EPGView;
import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

/**
 * Base for the EPG layout, holding its views, an included header binding and the NewEpgViewModel.
 */
public abstract class EpgBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView timeView;
    public final ItemInfoBinding header;
    public final EPGView epgView;
    public final TextView durationView;
    public final NumericChannelInputView channelInput;
    public final TextView countView;
    public NewEpgViewModel viewModel;
    public EpgBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView timeView,
                      ItemInfoBinding header, EPGView epgView, TextView durationView,
                      NumericChannelInputView channelInput, TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.timeView = timeView;
        // Links the included header binding to this one, so the header's rebinds are run together
        // with this binding's.
        setContainedBinding(header);
        this.header = header;
        this.epgView = epgView;
        this.durationView = durationView;
        this.channelInput = channelInput;
        this.countView = countView;
    }

    public abstract void setViewModel(NewEpgViewModel viewModel);
}
