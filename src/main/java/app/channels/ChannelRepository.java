/*
 * Keeps two cached channel guides: one requested with hidden channels allowed plus an extra filter
 * string, and one requested without either. It answers lookups by id, service logo and station id
 * against them. getChannelFeed returns a stored guide when one is present. Otherwise it starts a
 * fetch through the matching ResultBroadcaster, whose setter lambda writes the guide back under
 * the repository's lock. Each fetched guide passes through applyChannelFilter, and clear empties
 * both slots so the next read fetches again.
 */
package app.channels;

import app.jalreto.SettingsCache;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.observable.ResultBroadcaster;
import app.personalization2.PersonalizationRepository;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.settings.model.StationExclusion;
import com.ralrevex.horizongo.core.webservice.ChannelsService;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ChannelRepository extends CachedRepository {
    public final ChannelsService channelsService;
    /**
     * Broadcaster for the allowHidden=true feed; its SetPrimaryChannelFeed stores results into
     * primaryFeed.
     */
    public final ResultBroadcaster<ChannelGuide> primaryCache = new ResultBroadcaster<>(new SetPrimaryChannelFeed(this));
    /**
     * Guarded by this object's monitor, like secondaryFeed; null means no guide is held, so the
     * next getChannelFeed(true) fetches.
     */
    public ChannelGuide primaryFeed;
    public final PersonalizationRepository feedSource;
    /**
     * Broadcaster for the allowHidden=false feed, paired with secondaryFeed through
     * SetSecondaryChannelFeed.
     */
    public final ResultBroadcaster<ChannelGuide> secondaryCache = new ResultBroadcaster<>(new SetSecondaryChannelFeed(this));
    public ChannelGuide secondaryFeed;
    public final SessionManager networkState;
    public final SettingsCache settingsSource;

    public ChannelRepository(ChannelsService channelsService, PersonalizationRepository feedSource, SessionManager networkState, SettingsCache settingsSource, Moshi moshi, PlaybackController playbackController) {
        super(moshi, playbackController);
        this.channelsService = channelsService;
        this.feedSource = feedSource;
        this.networkState = networkState;
        this.settingsSource = settingsSource;
    }

    /**
     * These static bridges let the lambda classes in this package reach the repository's members
     * through an explicit parent argument.
     */
    public static final ChannelGuide filterChannels(ChannelRepository parent, ChannelGuide feed) {
        return parent.applyChannelFilter(feed);
    }

    public static final PersonalizationRepository getFeedSource(ChannelRepository parent) {
        return parent.feedSource;
    }

    public static final SessionManager getNetworkState(ChannelRepository parent) {
        return parent.networkState;
    }

    @Override
    public void clear() {
        // Both slots are nulled and both broadcasters reset in one block on the same monitor the
        // setters and getChannelFeed use, so a reader never sees one slot cleared and the other
        // still set.
        synchronized (this) {
            this.primaryFeed = null;
            this.secondaryFeed = null;
            this.primaryCache.reset();
            this.secondaryCache.reset();
        }
    }

    public final ObservableFuture<kotlin.Pair<Set<String>, ChannelGuide>> refreshChannelIds(boolean fetchRemote) {
        // checkPrerequisites yields a Boolean that FetchChannelsForConnectivity passes on.
        // fetchRemote decides whether the result is narrowed to the profile's favourite channels.
        return this.feedSource.checkPrerequisites().flatMap(new FetchChannelsForConnectivity(this, fetchRemote));
    }

    public static final ChannelsService getChannelsService(ChannelRepository parent) {
        return parent.channelsService;
    }

    public static final void setSecondaryFeed(ChannelRepository parent, ChannelGuide feed) {
        parent.secondaryFeed = feed;
    }

    public static final void setPrimaryFeed(ChannelRepository parent, ChannelGuide feed) {
        parent.primaryFeed = feed;
    }

    public final ObservableFuture<Channel> findChannelById(boolean allowHidden, String id) {
        return getChannelFeed(allowHidden).flatMap(new ChannelIdLookup(id));
    }

    public final ObservableFuture<ChannelGuide> getChannelFeed(boolean allowHidden) {
        ChannelGuide feed;
        synchronized (this) {
            {
                // The slot is read under the lock and the fetch is started after the lock is
                // released, so the monitor is not held while a request begins.
                feed = allowHidden ?
                        this.primaryFeed :
                        this.secondaryFeed;
            }
        }
        if (feed != null) {
            return ObservableFuture.Companion.of(feed);
        }
        // true fetches via FetchDashChannels into primaryCache; false fetches via FetchAllChannels
        // into secondaryCache.
        return allowHidden ?
                this.primaryCache.fetchShared(new FetchDashChannels(this, allowHidden)) :
                this.secondaryCache.fetchShared(new FetchAllChannels(this, false));
    }

    public final ObservableFuture<ChannelGuide> requestChannelFeed(boolean allowHidden) {
        ChannelsService channelsService = this.channelsService;
        {
            // Same request shape as the cached fetches, with the filter string sent only when
            // allowHidden is true, but this method writes neither feed slot.
            return createRequest(ChannelGuide.class, channelsService.getChannels(null, null, Boolean.valueOf(allowHidden), Boolean.valueOf(true), allowHidden ? "Orion-DASH" : null, null, null, null, null, null, null), new FilterChannelsFunction3(this), null);
        }
    }

    // Keeps only channels with a station id that is not blocked from playback
    public final ChannelGuide applyChannelFilter(ChannelGuide feed) {
        List<StationExclusion> exclusions = null;
        try {
            // Waits up to 30000 for the settings' exclusion list; any Throwable is swallowed and
            // leaves exclusions null.
            exclusions = (List) settingsSource.getChannelExclusions().get(30000L);
        } catch (final Throwable error) {
        }
        // Null exclusions and an empty list both return the feed untouched, so in those cases
        // channels without a station name are kept too.
        if (exclusions != null) {
            if (exclusions.isEmpty()) {
                return feed;
            }
            {
                final Iterable excludedChannels = feed.getChannels();
                // excludedChannels holds the feed's full channel list; if that list is null, the
                // feed is returned as it is.
                if (excludedChannels == null) {
                    return feed;
                }
                final Set excludedStationNames = new HashSet();
                for (final StationExclusion exclusion : exclusions) {
                    final StationExclusion it = exclusion;
                    String stationId;
                        // Only exclusions whose disallowPlay is exactly TRUE contribute; entries
                        // with null or false, and null station ids, are ignored.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(it.getDisallowPlay(), Boolean.valueOf(true))) {
                            stationId = it.getStationId();
                        } else
                            {
                                stationId = null;
                            }

                    if (stationId != null) {
                        excludedStationNames.add(stationId);
                    }
                }
                final ArrayList allowedChannels = new ArrayList();
                for (Channel item : ((Iterable<Channel>) excludedChannels)) {
                    {
                        Channel it2 = item;
                        boolean allow;
                        // A channel is kept only if its first station name is present and is not
                        // among the blocked ids.
                        if (it2.getFirstStationName() == null) {
                            allow = false;
                        } else {
                            allow = true;
                            if (excludedStationNames.contains(it2.getFirstStationName())) {
                                allow = false;
                            }
                        }
                        if (!allow) {
                        } else {
                            allowedChannels.add(item);
                        }
                    }
                }
                // Example: exclusions {A, true} and {B, false} over channels named A, B and null
                // keep only B, and the entry count becomes 1. Name, code, totals and timestamps
                // are copied from the input.
                return new ChannelGuide(allowedChannels, feed.getName(), feed.getCode(), (long) allowedChannels.size(), feed.getTotalResults(), feed.getUpdated(), feed.getTimestamp());
            }
        }
        return feed;
    }

    public final ObservableFuture<Channel> findChannelByServiceId(boolean allowHidden, String id) {
        // Service ids are matched against each channel's first station logo.
        return getChannelFeed(allowHidden).flatMap(new ChannelServiceIdLookup(id));
    }

    public final ObservableFuture<Channel> findChannelByStationId(boolean allowHidden, String id) {
        return getChannelFeed(allowHidden).flatMap(new ChannelStationIdLookup(id));
    }
}
