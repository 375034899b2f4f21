/*
 * Static helpers that read a channel's first station schedule and return its station's service id,
 * logo image or title. Each returns null at any missing link: a null channel, a null or empty
 * schedule list, or a schedule without a station.
 */
package app.stream;

import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.StationSchedule;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class StreamInfo {

    public static final String getStreamId(Channel channelInfo) {
        String streamId;

        if (channelInfo == null) {
            streamId = null;
        }
        else {
            List<StationSchedule> listings = channelInfo.getStationSchedules();
            // getOrNull returns null for an empty list instead of throwing, so a channel with no
            // schedules yields null. Only index 0 is ever consulted, and it is fetched again at
            // each level.
            streamId = listings != null ?
                    (CollectionsKt.getOrNull(listings, 0)) != null ?
                            (CollectionsKt.getOrNull(listings, 0).getStation()) != null ?
                                    (CollectionsKt.getOrNull(listings, 0).getStation().getServiceId())
                                    : null
                            : null
                    : null;
        }

        return streamId;
    }

    public static final ImageUrl getStreamTrack(Channel channelInfo) {
        ImageUrl location;
        if (channelInfo == null) {
            location = null;
        }
        else {
            List<StationSchedule> listings = channelInfo.getStationSchedules();

            // Uses the same null-checked chain as getStreamId, ending at the station's image list
            // rather than its service id.
            List<Image> images = listings != null ?
                    (CollectionsKt.getOrNull(listings, 0)) != null ?
                            (CollectionsKt.getOrNull(listings, 0).getStation()) != null ?
                                    (CollectionsKt.getOrNull(listings, 0).getStation().getImages())
                                    : null
                            : null
                    : null;

            // A null image list skips findImageFromMedia and gives null; otherwise the
            // station logo keys are passed along.
            location = images != null ? ImageUrlsKt.findImageFromMedia(images,
                    Image.Companion.getLogoKeys()) : null;
        }

        return location;
    }

    public static final String getStreamName(Channel channelInfo) {
        String streamName;
        if (channelInfo == null) {
            streamName = null;
        }
        else {
            List<StationSchedule> listings = channelInfo.getStationSchedules();
            // Uses the same chain again, ending at the station title; a null title also comes back
            // as null.
            streamName = listings != null ?
                    (CollectionsKt.getOrNull(listings, 0)) != null ?
                            (CollectionsKt.getOrNull(listings, 0).getStation()) != null ?
                                    (CollectionsKt.getOrNull(listings, 0).getStation().getTitle())
                                    : null
                            : null
                    : null;
        }

        return streamName;
    }
}
