/*
 * Builds and issues the feed request for one menu filter when it is applied to the current
 * settings. The time window, the filter's id and its parameters go to the repository's media group
 * service. The cached response is then turned into channel stream items by a
 * ScheduleFeedItemsMapper that reads the repository through this fetcher.
 */
package app.feed2;

import app.channels.list.ChannelStreamItem;
import app.media.detail.MediaGroupFeed;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.settings.model.FrequencyLimits;
import app.settings.model.MenuItem;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class FeedFetcher extends Lambda<ObservableFuture<List<? extends ChannelStreamItem>>>
        implements Function1<Settings, ObservableFuture<List<? extends ChannelStreamItem>>> {

    public final FeedRepository repository;
    public final long time;
    public final MenuItem filter;

    public FeedFetcher(FeedRepository repository, long time, MenuItem filter) {
        super(1);
        this.repository = repository;
        this.time = time;
        this.filter = filter;
    }

    @Override
    public final ObservableFuture<List<? extends ChannelStreamItem>> invoke(Settings it) {
        // Converts the settings' forward hours to milliseconds, so 6 hours gives 6 * 3600000 =
        // 21600000 ms.
        final long epgHoursForwardMs = it.getEpgHoursForward() * 3600000L;
        final long startTimeLimit = this.time - epgHoursForwardMs;
        final long endTimeLimit = this.time + epgHoursForwardMs;
        Map<String, String> params = this.filter.getParamsMap();
        // The window is symmetric around the reference time: with time 100000000 and 6 hours it
        // becomes "78400000~121600000".
        params.put("byLatestBroadcastStartTime", startTimeLimit + "~" + endTimeLimit);

        FrequencyLimits options = this.filter.getOptions();
        // The options, and the max-items value inside them, may be null; either one being null
        // leaves the request without a range.
        if (options != null) {
            Integer maxItems = options.getMaxItems();
            if (maxItems != null) {
                // A limit of 50 yields "1-50", added only through the helper that skips existing
                // or null entries.
                MiscUtils.putIfAbsentNonNull(params, "range", "1-" + maxItems);
            }
        }

        // The response is cached under the "feed" key, parsed as MediaGroupFeed and converted by
        // the schedule mapper.
        return this.repository.fetchCachedByRequest("feed",
                MediaGroupFeed.class,
                FeedRepository.getMediaGroupService(this.repository)
                        .getFeedItems(this.filter.getId(), params),
                new ScheduleFeedItemsMapper(this));
    }
}
