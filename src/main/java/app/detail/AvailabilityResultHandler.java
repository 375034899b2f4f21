/*
 * Kotlin one-argument function object that turns a four-part result into display data and an
 * entitlement decision on the owning view model. The parts are settings, station exclusions, a
 * channel and an offer's schedule channel. The offer's station supplies the logo and title. The
 * other channel's station is checked for entitlement against the stored listing, and the Boolean
 * outcome is handed to the owner's forwardResult.
 */
package app.detail;

import app.drm.status.Listing;
import app.entitlement2.EntitlementChecker;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.ImageUrlsKt;
import app.observable.Quad;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AvailabilityResultHandler extends Lambda implements Function1 {
    public final DetailQuickLookViewModel owner;
    public final Listing offer;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        handleResult((Quad) obj);
        return Unit.INSTANCE;
    }

    public AvailabilityResultHandler(DetailQuickLookViewModel detailViewModel3, Listing listing) {
        super(1);
        this.owner = detailViewModel3;
        this.offer = listing;
    }

    /**
     * Both stations come from index 0 of their schedule lists. If either is absent (a null or
     * empty list, or no station), the method returns before touching any observable, so the
     * owner's event data, title and forwarded result stay as they were.
     */
    public final void handleResult(Quad<Settings, ? extends List<StationExclusion>, Channel, Channel> result) {
        Settings settings = result.getFirst();
        List<StationExclusion> exclusions = result.getSecond();
        Channel channel = result.getThird();
        Channel offerSchedule = result.getFourth();
        List<StationSchedule> list = offerSchedule.getStationSchedules();
        StationSchedule stationSchedule = list != null ? CollectionsKt.getOrNull(list, 0) : null;
        Station offerStation = stationSchedule != null ? stationSchedule.getStation() : null;
        if (offerStation == null) {
            return;
        }
        List<StationSchedule> list2 = channel.getStationSchedules();
        StationSchedule stationSchedule2 = list2 != null ? CollectionsKt.getOrNull(list2, 0) : null;
        Station station = stationSchedule2 != null ? stationSchedule2.getStation() : null;
        if (station == null) {
            return;
        }
        List<Image> images = offerStation.getImages();
        // A null image list yields a null logo, which clears any earlier logo rather than keeping
        // it.
        this.owner.getEventData().set(images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLogoKeys()) : null);
        this.owner.getTitleData().set(offerStation.getTitle());
        DetailQuickLookViewModel detailViewModel3 = this.owner;
        // Session and profile are read from the owner's preferences at the moment the result
        // arrives.
        DetailQuickLookViewModel.forwardResult(detailViewModel3, Boolean.valueOf(EntitlementChecker.INSTANCE.isEntitledForListing(this.offer, station, detailViewModel3.getPreferences().getSession(), this.owner.getPreferences().getProfile(), settings, exclusions)));
    }
}
