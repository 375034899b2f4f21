/*
 * Shared stateless function that maps a FrequencyPagingVideoFeed page to its list of videos.
 */
package app.channels.loader;

import java.util.List;

import app.frequency.model.FrequencyPagingVideoFeed;
import app.frequency.model.FrequencyVideo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsExtractor extends Lambda<List<? extends FrequencyVideo>>
        implements Function1<FrequencyPagingVideoFeed, List<? extends FrequencyVideo>> {
    public static final ChannelsExtractor INSTANCE = new ChannelsExtractor();

    public ChannelsExtractor() {
        super(1);
    }

    @Override
    public final List<FrequencyVideo> invoke(FrequencyPagingVideoFeed frequencyPagingVideoFeed) {
        // Returns whatever getVideos gives; a null feed throws NullPointerException.
        return frequencyPagingVideoFeed.getVideos();
    }
}
