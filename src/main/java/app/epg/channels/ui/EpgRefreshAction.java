/*
 * Callback for a new channel selection in the guide. It stores the value on NewEpgViewModel, marks
 * an update as pending, then binds the quick-look view model. With no selected schedule, it binds
 * the retry target with the channel group and programs; otherwise it binds that schedule with the
 * selected channel and the pending flag.
 */
package app.epg.channels.ui;

import app.drm.status.Listing;
import app.model.recording.ImageUrls;

import androidx.lifecycle.LifecycleOwner;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgRefreshAction extends Lambda implements Function1 {
    public final LifecycleOwner owner;
    public final ProgramItem retryTarget;
    public final ChannelsViewModel channelsViewModel;
    public final NewEpgViewModel viewModel;

    public EpgRefreshAction(NewEpgViewModel newEpgViewModel, ChannelsViewModel channelsViewModel, ProgramItem programItem, LifecycleOwner owner) {
        super(1);
        this.viewModel = newEpgViewModel;
        this.channelsViewModel = channelsViewModel;
        this.retryTarget = programItem;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ImageUrls) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ImageUrls imageUrls) {
        this.viewModel.setSelectedChannel(imageUrls);
        // Both setters run before the bind, so bindEntryWithOwner reads the new channel and a
        // pending flag of true from the view model.
        this.viewModel.setPendingUpdate(true);
        Listing selectedSchedule = this.viewModel.getSelectedSchedule();
        if (selectedSchedule == null) {
            this.channelsViewModel.getChannelsRepository().bindEvent(this.retryTarget, this.viewModel.getChannelGroup(), this.viewModel.getPrograms());
        } else {
            this.channelsViewModel.getChannelsRepository().bindEntryWithOwner(this.owner, selectedSchedule, this.viewModel.getSelectedChannel(), this.viewModel.getPendingUpdate(), this.viewModel.getChannelGroup(), this.viewModel.getPrograms());
        }
    }
}
