/*
 * Maps a guide Channel to a ChannelIdItem, taking the id from the channel and the logo and title
 * from the station of its first schedule. It is exposed as a shared singleton function through
 * INSTANCE.
 */
package app.catalog.search;

import app.channels.list.ChannelIdItem;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ModelMapper extends Lambda<ChannelIdItem> implements Function1<Channel, ChannelIdItem> {
    public static final ModelMapper INSTANCE = new ModelMapper();

    @Override
    public final ChannelIdItem invoke(Channel it) {
        // A null schedule list, an empty one or a null first entry all leave station null.
        List<StationSchedule> stationSchedules = it.getStationSchedules();
        StationSchedule schedule;
        Station station;
        // only the first schedule's station is used
        if (stationSchedules != null && (schedule = CollectionsKt.getOrNull(stationSchedules, 0)) != null) {
            station = schedule.getStation();
        } else {
            station = null;
        }
        String id = it.getId();
        List<Image> images;
        ImageUrl image;
        // Without a station or its image list the logo is null; otherwise the image matching the
        // logo keys is looked up.
        if (station != null && (images = station.getImages()) != null) {
            image = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLogoKeys());
        } else {
            image = null;
        }
        String title = station != null ? station.getTitle() : null;
        // Only the id is always taken from the input; a channel with no schedules yields an item
        // with a null image and a null title.
        return new ChannelIdItem(id, image, title, false, 8, null);
    }

    public ModelMapper() {
        super(1);
    }
}
