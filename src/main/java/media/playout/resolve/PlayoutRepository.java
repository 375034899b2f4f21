/*
 * Resolves what the player needs to start a VOD item, a replay listing or an nDVR channel. Each
 * entry point chains ObservableFuture steps that end in a stream source paired with
 * PlayerPermissions. VOD and replay first keep only videos tagged with the DASH asset type. They
 * then either ask the playout service or pick a local stream that has a URL and a supported
 * protection scheme. Replay also loads a start offset and trick-play restrictions, which
 * buildPlayoutOptions turns into permission flags.
 */
package media.playout.resolve;

import android.content.Context;

import app.drm.status.Listing;
import app.entitlement.PlayerPermissions;
import app.guide.model.Video;
import app.image.MediaItem;
import app.channels.ChannelRepository;
import app.listing.ListingRepository;
import app.login.session.SessionManager;
import app.media.session.StreamConfig;
import app.media.session.StreamSource;
import app.jalreto.SettingsCache;
import app.common.data.StringList;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import com.ralrevex.horizongo.core.webservice.PlayoutService;
import com.squareup.moshi.Moshi;
import kotlin.Pair;
import kotlin.collections.ArraysKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayoutRepository extends CachedRepository {
    public final Context context;
    public final PlayoutService playoutService;
    public final SettingsCache configSource;
    public final SessionManager userSettings;
    public final ListingRepository listingRepository;
    public final ChannelRepository channelRepository;

    /**
     * moshi and playbackController go to CachedRepository. The resolvers call the inherited
     * createRequest on this instance to issue playout-service calls with a result type.
     */
    public PlayoutRepository(Context context, PlayoutService playoutService, SettingsCache configSource, SessionManager userSettings, ListingRepository urlBuilder, ChannelRepository assetUrls, Moshi moshi, PlaybackController playbackController) {
        super(moshi, playbackController);
        this.context = context;
        this.playoutService = playoutService;
        this.configSource = configSource;
        this.userSettings = userSettings;
        this.listingRepository = urlBuilder;
        this.channelRepository = assetUrls;
    }

    /**
     * The static forwarders are what the separate resolver and mapper classes call back into.
     */
    public static final PlayerPermissions toOptions(PlayoutRepository repository, StreamConfig config, boolean isEntitled) {
        return repository.buildPlayoutOptions(config, isEntitled);
    }

    public static final PlayoutService getPlayoutService(PlayoutRepository repository) {
        return repository.playoutService;
    }

    public static final SessionManager getUserSettings(PlayoutRepository repository) {
        return repository.userSettings;
    }

    public static final Context getContext(PlayoutRepository repository) {
        return repository.context;
    }

    public static final ObservableFuture replayPlayoutFor(PlayoutRepository repository, String listingId, String stationId, List list) {
        return repository.resolveReplayPlayout(listingId, stationId, list);
    }

    public static final ObservableFuture videoStreamFor(PlayoutRepository repository, String id, List list) {
        return repository.pickVideoStream(id, list);
    }

    /**
     * Zips the listing with its channel and lets StartPositionMapper turn them into a start
     * offset. The channel lookup flag is true for non-anonymous sessions. A channel without a
     * schedule or station yields 0.
     */
    public final ObservableFuture<Long> loadPlaybackPosition(String id, String channelId) {
        return ObservableFuture.Companion.zip(this.listingRepository.getListing(id), this.channelRepository.findChannelByStationId(!this.userSettings.isAnonymous(), channelId)).flatMap(StartPositionMapper.INSTANCE);
    }

    /**
     * nDVR entry point. Settings are read first because NdvrPlayoutResolver fails on any OESP
     * version other than 3.
     */
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> loadNdvrPlayout(String channelId) {
        return this.configSource.getSettings().flatMap(new NdvrPlayoutResolver(this, channelId));
    }

    /**
     * VOD entry point. Unlike replay, it fails early when no DASH-tagged stream exists, so
     * VodPlayoutResolver receives a non-empty list from here.
     */
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> resolveVodStreams(final MediaItem playoutInfo) {
        Object dashVideos;
        List<Video> videoStreams = playoutInfo.getVideoStreams();
        List list = null;
        if (videoStreams != null) {
            ArrayList arrayList = new ArrayList();
            for (Object video : videoStreams) {
                StringList assetTypes = ((Video) video).getAssetTypes();
                boolean isDash = false;
                if (assetTypes != null && assetTypes.contains("Orion-DASH")) {
                    isDash = true;
                }
                if (isDash) {
                    arrayList.add(video);
                }
            }
            dashVideos = arrayList;
        } else {
            dashVideos = null;
        }
        final List dashList = (List) dashVideos;
        // An empty filtered list is treated like a missing one. Media with no streams and media
        // whose streams all lack the DASH tag both end in the IOException below.
        if (dashList != null && (!dashList.isEmpty())) {
            list = dashList;
        }
        if (list != null) {
            // Settings decide between a server playout request and a local stream pick.
            // DefaultOptionsMapper then grants full permissions.
            return this.configSource.getSettings().flatMap(new VodPlayoutResolver(this, playoutInfo, list)).flatMap(DefaultOptionsMapper.INSTANCE);
        }
        return ObservableFuture.Companion.failed(new IOException("No valid video streams found for media item " + playoutInfo.getId()));
    }

    /**
     * Replay entry point. Unlike resolveVodStreams, a missing program, a missing stream list or an
     * empty filtered list is passed on as null or empty. ReplayPlayoutResolver can still request
     * server playout on entitlement alone.
     */
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> resolveReplayStreams(final Listing media) {
        Object dashVideos;
        final MediaItem program = media.getProgram();
        if (program != null) {
            List<Video> videoStreams = program.getVideoStreams();
            if (videoStreams != null) {
                ArrayList arrayList = new ArrayList();
                for (Object video : videoStreams) {
                    StringList assetTypes = ((Video) video).getAssetTypes();
                    boolean isDash = false;
                    if (assetTypes != null && assetTypes.contains("Orion-DASH")) {
                        isDash = true;
                    }
                    if (isDash) {
                        arrayList.add(video);
                    }
                }
                dashVideos = arrayList;
            } else {
                dashVideos = null;
            }
        } else {
            dashVideos = null;
        }
        // Settings and channel exclusions are fetched together because the resolver needs the
        // placeholder URL and OESP version from one and the exclusions from the other.
        // PlayoutOptionsMapper then attaches permissions.
        return ObservableFuture.Companion.zip(this.configSource.getSettings(), this.configSource.getChannelExclusions()).flatMap(new ReplayPlayoutResolver(this, (List) dashVideos, media)).flatMap(new PlayoutOptionsMapper(this));
    }

    /**
     * Trick-play restrictions for a listing need the listing, the station's channel and the web
     * session. fetchSession(false) may return the cached session.
     */
    public final ObservableFuture<String[]> loadRestrictions(String listingId, String channelId) {
        return ObservableFuture.Companion.zip(this.listingRepository.getListing(listingId), this.channelRepository.findChannelByStationId(!this.userSettings.isAnonymous(), channelId), this.userSettings.fetchSession(false)).flatMap(SkipRestrictionMapper.INSTANCE);
    }

    /**
     * Picks the first usable stream for VOD and wraps its URL, protection key and content locator
     * in a StreamSource. tag only labels the error, and streams must be non-null. An empty list or
     * no usable entry gives a failed IOException. Example: for [a video with no URL, a widevine
     * video with a URL], the second video is chosen.
     */
    public final ObservableFuture<StreamSource> pickVideoStream(String tag, List<Video> streams) {
        Video candidate;
        Iterator<Video> it = streams.iterator();
        // first stream that has a URL and one of the supported protection schemes
        while (true) {
            if (it.hasNext()) {
                candidate = it.next();
                Video vod = candidate;
                StringList protectionSchemes = vod.getProtectionSchemes();
                if (vod.getStreamingUrl() != null && protectionSchemes != null && (protectionSchemes.contains("playReady") || protectionSchemes.contains("widevine") || protectionSchemes.contains(""))) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        Video video = candidate;
        if (video != null) {
            String streamingUrl = video.getStreamingUrl();
            return ObservableFuture.Companion.of(new StreamSource(streamingUrl, null, video.getProtectionKey(), video.getContentLocator(), null));
        }
        return ObservableFuture.Companion.failed(new IOException("No valid video streams found for media item " + tag));
    }

    /**
     * Uses the same first-usable selection as pickVideoStream, but the chosen video needs two more
     * async values. The start offset and the restrictions for listingId on stationId are zipped,
     * and PlayoutInfoMapper builds the StreamConfig. Each of the two lookups fetches the listing
     * and channel on its own.
     */
    public final ObservableFuture<StreamConfig> resolveReplayPlayout(String listingId, String stationId, List<Video> streams) {
        Video candidate;
        Iterator<Video> it = streams.iterator();
        // first stream that has a URL and one of the supported protection schemes
        while (true) {
            if (it.hasNext()) {
                candidate = it.next();
                Video vod = candidate;
                StringList protectionSchemes = vod.getProtectionSchemes();
                if (vod.getStreamingUrl() != null && protectionSchemes != null && (protectionSchemes.contains("playReady") || protectionSchemes.contains("widevine") || protectionSchemes.contains(""))) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        Video video = candidate;
        if (video != null) {
            return ObservableFuture.Companion.zip(loadPlaybackPosition(listingId, stationId), loadRestrictions(listingId, stationId)).flatMap(new PlayoutInfoMapper(video));
        }
        return ObservableFuture.Companion.failed(new IOException("No valid video streams found for media item " + listingId));
    }

    /**
     * Turns the config's trick-play control list into four flags, each true when isEntitled is
     * true or its disallow entries are absent. The flags cover, in order: pause; skip or fast
     * forward; skip backward or rewind; play. Example: with {"disallowFastForward"} and isEntitled
     * false the result is (true, false, true, true); with isEntitled true all four are true.
     */
    public final PlayerPermissions buildPlayoutOptions(StreamConfig config, boolean isEntitled) {
        return new PlayerPermissions(isEntitled || !ArraysKt.contains(config.getTrickPlayControl(), "disallowPause"), isEntitled || !ArrayMatchers.containsAny(config.getTrickPlayControl(), new String[]{"disallowSkipForward", "disallowFastForward"}), isEntitled || !ArrayMatchers.containsAny(config.getTrickPlayControl(), new String[]{"disallowSkipBackward", "disallowRewind"}), isEntitled || !ArraysKt.contains(config.getTrickPlayControl(), "disallowPlay"));
    }
}
