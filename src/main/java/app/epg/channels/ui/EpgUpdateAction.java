/*
 * Callback for a selected schedule listing in the guide. The listing is always stored on
 * NewEpgViewModel. When it carries a program, the program's title, station id and image are pushed
 * into ChannelsViewModel, the quick-look view model is bound to the listing and favoriteToggles is
 * reset to false. A listing without a program changes only the stored schedule.
 */
package app.epg.channels.ui;

import androidx.databinding.ObservableField;

import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;

import androidx.lifecycle.LifecycleOwner;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgUpdateAction extends Lambda implements Function1 {
    public final LifecycleOwner owner;
    public final ChannelsViewModel channelsViewModel;
    public final NewEpgViewModel viewModel;

    public EpgUpdateAction(NewEpgViewModel newEpgViewModel, ChannelsViewModel channelsViewModel, LifecycleOwner owner) {
        super(1);
        this.viewModel = newEpgViewModel;
        this.channelsViewModel = channelsViewModel;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Listing) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Listing listing) {
        // Stored first, so a later EpgRefreshAction sees a schedule and takes its
        // bindEntryWithOwner path.
        this.viewModel.setSelectedSchedule(listing);
        VodItem program = listing.getProgram();
        if (program != null) {
            ObservableField<String> errorMessage = this.channelsViewModel.getErrorMessage();
            String title = program.getTitle();
            // A program without a title shows its short description instead; both may be null.
            if (title == null) {
                title = program.getShortDescription();
            }
            errorMessage.set(title);
            this.channelsViewModel.getSelectedChannelId().set(listing.getStationId());
            ObservableField<ImageUrl> currentPrograms = this.channelsViewModel.getCurrentPrograms();
            ParcelableList<Image> images = program.getImages();
            // The still or stream image keys are searched; a program without images sets the field
            // to null.
            currentPrograms.set(images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getStillOrStreamKeys()) : null);
            this.channelsViewModel.getChannelsRepository().bindEntryWithOwner(this.owner, listing, this.viewModel.getSelectedChannel(), this.viewModel.getPendingUpdate(), this.viewModel.getChannelGroup(), this.viewModel.getPrograms());
            this.channelsViewModel.getFavoriteToggles().set(false);
        }
    }
}
