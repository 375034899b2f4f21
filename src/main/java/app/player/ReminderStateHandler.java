/*
 * Function object that takes settings, station exclusions and a channel as a Triple and fills the
 * reminder view from them and the listing captured at construction, then asks the activity to open
 * details. The station logo comes from the channel's first station schedule, the thumbnail from
 * the listing program's images, and the entitlement flag from EntitlementChecker. Each image
 * lookup yields null as soon as any link in its chain is missing, so the view receives nulls
 * instead of failing.
 */
package app.player;

import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.entitlement2.EntitlementChecker;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.CatalogItem;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;
import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ReminderStateHandler extends Lambda implements Function1 {
    public final LinearPlayerReminderActivity activity;
    public final Listing viewModel;

    @Override
    public Object invoke(Object pVar) {
        updateReminderView((Triple) pVar);
        return Unit.INSTANCE;
    }

    public final void updateReminderView(Triple<Settings, ? extends List<StationExclusion>, Channel> settingsListingPair) {
        ParcelableList<Image> images;
        StationSchedule schedule;
        Settings settings = settingsListingPair.component1();
        List<StationExclusion> stationExclusions = settingsListingPair.component2();
        // The third Triple element is the channel; its schedule list may be null.
        List<StationSchedule> stationSchedules = settingsListingPair.component3().getStationSchedules();
        Station station2 = null;
        // Only the first schedule's station is used; a null list, an empty list or a null first
        // schedule leaves station2 null, so for example a channel with no schedules gets no logo.
        if (stationSchedules != null && (schedule = kotlin.collections.CollectionsKt.firstOrNull(stationSchedules)) != null) {
            station2 = schedule.getStation();
        }
        List<Image> stationLogoImages = station2 != null ? station2.getImages() : null;
        // The logo is chosen from the station's images with the logo keys; it is null when there
        // is no station or the station has no images.
        ImageUrl stationLogoUrl = stationLogoImages != null ? ImageUrlsKt.findImageFromMedia(stationLogoImages, Image.Companion.getLogoKeys()) : null;
        CatalogItem watchItem = this.viewModel.getProgram();
        // The thumbnail is chosen with the image stream keys; it is null when the listing has no
        // program or the program has no images.
        ImageUrl thumbnailImageUrl = (watchItem != null && (images = watchItem.getImages()) != null) ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys()) : null;
        // Entitlement also gets a possibly null station, plus the navigation controller's session
        // and profile.
        boolean against = EntitlementChecker.INSTANCE.isEntitledForListing(this.viewModel, station2, activity.getNavigationController().getSession(), activity.getNavigationController().getProfile(), settings, stationExclusions);
        boolean isEntitled = against;
        LinearReminderView linearReminderView = activity.getBinding().reminderView;
        CatalogItem locatedProgram = viewModel.getProgram();
        // The title falls back to null when the program is missing, the entitlement flag is boxed
        // as a Boolean, and start and end times come directly from the listing.
        linearReminderView.bind(locatedProgram != null ? locatedProgram.getTitle() : null, thumbnailImageUrl, stationLogoUrl, Boolean.valueOf(isEntitled), this.viewModel.getStartTime(), this.viewModel.getEndTime());
        // openDetails is called only after bind, so the view already holds the new content at that
        // point.
        activity.openDetails();
    }

    public ReminderStateHandler(LinearPlayerReminderActivity activity, Listing viewModel) {
        // Arity 1 matches the single Triple that invoke casts to.
        super(1);
        this.activity = activity;
        this.viewModel = viewModel;
    }
}
