/*
 * Reports player activity to a Conviva Client through one shared ContentMetadata, sessionMetadata,
 * whose custom tags are filled from defaults, extras, headers and the current listing. onFailure
 * opens a session: it tears down any existing one, binds a fresh PlayerStateManager to the
 * ExoPlayer, creates the session and attaches the player. onComplete detaches the player and
 * starts a midroll ad break, and onResult ends that break and attaches a new PlayerStateManager.
 * playbackState controls what is sent: metadata changes reach the live PlayerStateManager only
 * while it is above STATE_STOPPED. onReset sets the state back and releases the session, the
 * manager and the adapter.
 */
package app.analytics.conviva;

import app.R;
import android.content.Context;
import android.net.ConnectivityManager;

import com.conviva.api.player.PlayerStateManager;
import com.conviva.api.Client;
import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.playerinterface.CVExoPlayerInterface;
import com.google.android.exoplayer2.SimpleExoPlayer;
import app.account.model.Customer;
import app.account.model.WebSession;
import app.analytics.AnalyticsContentMetadata;
import app.base2.FeatureFlagResources;
import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.drm.status.Listing;
import app.format.Logger;
import app.guide.model.Station;
import app.image.CatalogItem;
import app.image.CategorySummary;
import app.image.MediaItem;
import app.language.ui.LanguageOption;
import app.listing.manager.ListingCallback;
import app.media.detail.DetailMediaGroup;
import app.model.recording.Recording;
import app.net.response.MiscUtils;
import app.network2.NetworkType;
import app.network2.NetworkUtils;
import app.prefs2.PrefsReader;
import i.a.G;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConvivaTracker implements ListingCallback {
    /**
     * Base custom tags, written into sessionMetadata.custom first at construction and again at
     * each listing update, so extraTags and listing values put after them replace any entry with
     * the same key.
     */
    public static final Map<String, String> DEFAULT_TAGS = G.b(TuplesKt.to("adult", "False"), TuplesKt.to("appVersion", "4.17.6 (51)"), TuplesKt.to("playerVersion", "2.9.6-quirks1"), TuplesKt.to("streamingProtocol", "DASH"), TuplesKt.to("resumedFromBackground", "False"));
    public static int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 0;
    // Set once an ad break has started; the player is reattached to the session afterwards.
    public static int STATE_AD_BREAK = 2;

    static {
        new Companion(null);
    }

    public CVExoPlayerInterface adapter;
    public String affiliate;
    public final Context context;
    public final Client convivaClient;
    public final ConnectivityManager connectivityManager;
    public WebSession device;
    public final PrefsReader configStore;
    public final Map<String, String> extraTags;
    /**
     * Starts stopped. Both STATE_STARTED and STATE_AD_BREAK count as active for the metadata
     * pushes, because those checks test for a value greater than STATE_STOPPED.
     */
    public int playbackState = STATE_STOPPED;
    public PlayerStateManager playerStateManager;
    public final ContentMetadata sessionMetadata;
    /**
     * Null while no Conviva session exists. onFailure sets it and onReset clears it, but only
     * after a successful cleanupSession.
     */
    public Integer sessionId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onScale(double scale) {
    }

    public ConvivaTracker(Context context, Client convivaClient, ConnectivityManager connectivityManager, PrefsReader configStore) {
        this.context = context;
        this.convivaClient = convivaClient;
        this.connectivityManager = connectivityManager;
        this.configStore = configStore;
        this.extraTags = new LinkedHashMap();
        ContentMetadata contentMetadata = new ContentMetadata();
        // custom is given a new map here, so the putAll calls below have a map to write into.
        contentMetadata.custom = new LinkedHashMap();
        contentMetadata.custom.putAll(DEFAULT_TAGS);
        contentMetadata.custom.putAll(this.extraTags);
        contentMetadata.applicationName = this.context.getString(R.string.player_name);
        this.sessionMetadata = contentMetadata;
    }

    @Override
    public void onPosition(int webSystemTimeMS) {
        try {
            ContentMetadata contentMetadata = this.sessionMetadata;
            contentMetadata.duration = webSystemTimeMS;
            // True only while a session is started or in an ad break. Before onFailure runs, the
            // change just waits in sessionMetadata, and createSession picks it up.
            if ((this.playbackState > STATE_STOPPED ? 1 : null) != null) {
                PlayerStateManager playerStateManager = this.playerStateManager;
                if (playerStateManager != null) {
                    playerStateManager.updateContentMetadata(contentMetadata);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onTimestamp(long tsMs, boolean isTimeShifted, boolean shouldSeek) {
        // Unlike the other callbacks, a failure here is logged and swallowed, so a failed seek
        // report never reaches the player code.
        try {
            PlayerStateManager playerStateManager = this.playerStateManager;
            if (playerStateManager != null) {
                // The long is narrowed to int, so timestamps above Integer.MAX_VALUE wrap. For
                // example, 3,000,000,000 ms becomes -1,294,967,296.
                playerStateManager.setPlayerSeekStart((int) tsMs);
            }
        } catch (Exception e) {
            Object[] args = {e};
            Logger logger = Logger.INSTANCE;
            String simpleName = ConvivaTracker.class.getSimpleName();
            if (logger.getLogEnabled()) {
                kotlin.Pair extracted = logger.extractThrowable(args);
                // The Pair's first element is passed as the throwable and its second as the
                // placeholder arguments, as the casts show. The log is written at level 6, and
                // only when logging is enabled.
                logger.logChunked(6, simpleName, logger.withThreadName(logger.formatPlaceholders("Something went wrong while sending a seek event to conviva: {}", extracted != null ? (Object[]) extracted.getSecond() : null)), extracted != null ? (Throwable) extracted.getFirst() : null);
            }
        }
    }

    @Override
    public void onExtras(Map<String, String> extras) {
        try {
            // Extras are also kept in extraTags because onListingUpdated clears custom and then
            // copies extraTags back. Headers are not kept this way, so they are gone after the
            // next listing update.
            this.extraTags.putAll(extras);
            this.sessionMetadata.custom.putAll(extras);
            if ((this.playbackState > STATE_STOPPED ? 1 : null) != null) {
                PlayerStateManager playerStateManager = this.playerStateManager;
                if (playerStateManager != null) {
                    playerStateManager.updateContentMetadata(this.sessionMetadata);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onHeaders(Map<String, String> headers) {
        try {
            // Headers go only into the current custom map. A key already in custom, such as one
            // from DEFAULT_TAGS, is overwritten until the next listing rebuild.
            this.sessionMetadata.custom.putAll(headers);
            if ((this.playbackState > STATE_STOPPED ? 1 : null) != null) {
                PlayerStateManager playerStateManager = this.playerStateManager;
                if (playerStateManager != null) {
                    playerStateManager.updateContentMetadata(this.sessionMetadata);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onComplete() {
        try {
            Integer sessionId = this.sessionId;
            // Runs only with a session open and not stopped. Calling it during an ad break repeats
            // the detach and the adStart.
            if (sessionId != null && this.playbackState != STATE_STOPPED) {
                int activeSessionId = sessionId;
                this.convivaClient.detachPlayer(activeSessionId);
                // The ad break is reported as a midroll with a separate stream and a separate
                // player. Setting STATE_AD_BREAK below is what lets onResult reattach the player
                // afterwards.
                this.convivaClient.adStart(activeSessionId, Client.AdStream.SEPARATE, Client.AdPlayer.SEPARATE, Client.AdPosition.MIDROLL);
                this.playbackState = STATE_AD_BREAK;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onReset() {
        Logger logger;
        // The state is set before any cleanup, so metadata callbacks stop pushing updates even if
        // a cleanup step below throws.
        this.playbackState = STATE_STOPPED;
        Integer sessionId = this.sessionId;
        if (sessionId != null) {
            int activeSessionId = sessionId;
            // A session id of -2 is never passed to cleanupSession, so sessionId keeps that value
            // after this reset.
            if (activeSessionId != -2) {
                try {
                    this.convivaClient.cleanupSession(activeSessionId);
                    // sessionId is cleared only on success. If cleanupSession throws, the id
                    // stays, and the next onFailure calls onReset for it again.
                    this.sessionId = null;
                } catch (ConvivaException e) {
                    Object[] args = {e};
                    logger = Logger.INSTANCE;
                    String simpleName = ConvivaTracker.class.getSimpleName();
                    if (logger.getLogEnabled()) {
                        kotlin.Pair extracted = logger.extractThrowable(args);
                        logger.logChunked(6, simpleName, logger.withThreadName(logger.formatPlaceholders("Something went wrong while cleaning up the conviva session: {}", extracted != null ? (Object[]) extracted.getSecond() : null)), extracted != null ? (Throwable) extracted.getFirst() : null);
                    }
                }
            }
        }
        PlayerStateManager playerStateManager = this.playerStateManager;
        if (playerStateManager != null) {
            try {
                // The manager is first released from the client and then released itself. The
                // field is nulled only if neither call throws.
                this.convivaClient.releasePlayerStateManager(playerStateManager);
                playerStateManager.release();
                this.playerStateManager = null;
            } catch (ConvivaException e2) {
                Object[] args2 = {e2};
                logger = Logger.INSTANCE;
                String simpleName2 = ConvivaTracker.class.getSimpleName();
                if (logger.getLogEnabled()) {
                    kotlin.Pair extracted2 = logger.extractThrowable(args2);
                    logger.logChunked(6, simpleName2, logger.withThreadName(logger.formatPlaceholders("Something went wrong while cleaning up the playerStateManager: {}", extracted2 != null ? (Object[]) extracted2.getSecond() : null)), extracted2 != null ? (Throwable) extracted2.getFirst() : null);
                }
            }
        }
        CVExoPlayerInterface exoPlayerMonitor = this.adapter;
        if (exoPlayerMonitor != null) {
            exoPlayerMonitor.cleanup();
            this.adapter = null;
        }
        // Resets the value written by onPosition, so a new session does not start with the
        // previous one's duration.
        this.sessionMetadata.duration = 0;
    }

    @Override
    public void onFailure(SimpleExoPlayer player, int error) {
        try {
            // Any existing session is torn down first, so each call leaves exactly one session
            // with a fresh manager and adapter.
            if (this.sessionId != null) {
                onReset();
            }
            // The manager is bound to the player before the session is created. attachPlayer then
            // connects it to the new id, and only after that is the state marked started.
            this.playerStateManager = this.convivaClient.getPlayerStateManager();
            this.adapter = new CVExoPlayerInterface(this.playerStateManager, player);
            Integer newSessionId = Integer.valueOf(this.convivaClient.createSession(this.sessionMetadata));
            this.sessionId = newSessionId;
            int convivaSessionId = newSessionId.intValue();
            this.convivaClient.attachPlayer(convivaSessionId, this.playerStateManager);
            this.playbackState = STATE_STARTED;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResult(SimpleExoPlayer player) {
        try {
            Integer sessionId = this.sessionId;
            if (sessionId != null) {
                int activeSessionId = sessionId;
                // Does nothing outside an ad break, so a result that follows a normal start leaves
                // the attached player alone.
                if ((this.playbackState == STATE_AD_BREAK ? 1 : null) != null) {
                    this.convivaClient.adEnd(activeSessionId);
                    PlayerStateManager playerStateManager = this.playerStateManager;
                    if (playerStateManager != null) {
                        // The old manager is released from the client here, but release() is not
                        // called on the manager itself as it is in onReset. It is then replaced by
                        // a new one that is bound to the player passed in.
                        this.convivaClient.releasePlayerStateManager(playerStateManager);
                    }
                    CVExoPlayerInterface exoPlayerMonitor = this.adapter;
                    if (exoPlayerMonitor != null) {
                        exoPlayerMonitor.cleanup();
                    }
                    this.playerStateManager = this.convivaClient.getPlayerStateManager();
                    this.adapter = new CVExoPlayerInterface(this.playerStateManager, player);
                    this.convivaClient.attachPlayer(activeSessionId, this.playerStateManager);
                    this.playbackState = STATE_STARTED;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onLanguageChanged(LanguageOption option) {
        // The option title is stored as the stream URL. It is sent at the next metadata push, not
        // at once.
        this.sessionMetadata.streamUrl = option.getTitle();
    }

    @Override
    public void onFilterChanged(WebSession webSession) {
        String countryCode;
        this.device = webSession;
        // With the country-selector flag set, the affiliate comes from the stored "countryCode"
        // preference; otherwise it comes from the bundled country_code string. It is only written
        // into the tags at the next onListingUpdated.
        if (this.context.getResources().getBoolean(FeatureFlagResources.has_country_selector)) {
            countryCode = this.configStore.getString("countryCode");
        } else {
            countryCode = this.context.getString(R.string.country_code);
        }
        this.affiliate = countryCode;
    }

    @Override
    public void onListingUpdated(AnalyticsContentMetadata metadata) {
        try {
            String networkName;
            String otherCategory;
            String service;
            ContentMetadata contentMetadata = this.sessionMetadata;
            WebSession session = this.device;
            // The viewer id comes from the session set by onFilterChanged. It is null until that
            // method has run.
            contentMetadata.viewerId = session != null ? session.getTrackingId() : null;
            contentMetadata.assetName = metadata.getAssetName();
            // isLive is compared with true, so a null isLive gives VOD just as false does.
            contentMetadata.streamType = kotlin.jvm.internal.Intrinsics.areEqual(metadata.isLive(), Boolean.valueOf(true)) ? ContentMetadata.StreamType.LIVE : ContentMetadata.StreamType.VOD;
            // The tags are rebuilt from scratch each time. Headers from onHeaders and tags from
            // the previous listing are dropped, while DEFAULT_TAGS and extraTags are restored in
            // that order.
            contentMetadata.custom.clear();
            contentMetadata.custom.putAll(DEFAULT_TAGS);
            contentMetadata.custom.putAll(this.extraTags);
            Map map = contentMetadata.custom;
            WebSession session2 = this.device;
            Customer customer;
            String boxType;
            // Any missing link from session to customer to set-top-box type gives "No box".
            if (session2 == null || (customer = session2.getCustomer()) == null || (boxType = customer.getStbType()) == null) {
                boxType = "No box";
            }
            map.put("boxType", boxType);
            if (this.affiliate != null) {
                contentMetadata.custom.put("affiliate", this.affiliate);
            }
            NetworkType networkType = NetworkUtils.getNetworkType(this.connectivityManager);
            switch (networkType) {
                case NO_NETWORK:
                    networkName = "No network";
                    break;
                case ETHERNET:
                    networkName = "Ethernet";
                    break;
                case WIFI:
                // An unknown network type is reported as "WiFi".
                case UNKNOWN:
                    networkName = "WiFi";
                    break;
                default:
                    // This exception is caught below and rethrown, so the whole update fails and
                    // the manager gets no push.
                    throw new NoWhenBranchMatchedException();
            }
            contentMetadata.custom.put("networkType", networkName);
            Map map2 = contentMetadata.custom;
            // Codes 0 to 3 map to service names. For any other code, service stays null.
            switch (metadata.getAssetType()) {
                case 0:
                    service = "Live";
                    break;
                case 1:
                    service = "Replay";
                    break;
                case 2:
                    service = "On Demand";
                    break;
                case 3:
                    service = "nDVR";
                    break;
                default:
                    service = null;
                    break;
            }
            MiscUtils.putIfNonNull(map2, "category", service);
            WebSession session3 = this.device;
            // "parental" is used only when a session exists and its parental PIN is verified.
            MiscUtils.putIfNonNull(contentMetadata.custom, "pinEntered", (session3 == null || !session3.getParentalPinVerified()) ? null : "parental");
            MediaItem mediaItem = metadata.getMediaItem();
            if (mediaItem != null) {
                // These tags are built in their own map and merged at the end, so they replace
                // earlier keys. For example, the "On Demand" category here replaces "Live" from
                // the asset-type switch.
                Map mediaTags = new LinkedHashMap();
                MiscUtils.putIfNonNull(mediaTags, "contentId", mediaItem.getId());
                MiscUtils.putIfNonNull(mediaTags, "contentType", mediaItem.getMediaType());
                MiscUtils.putIfNonNull(mediaTags, "episodeName", mediaItem.getTitle());
                MiscUtils.putIfNonNull(mediaTags, "episodeNumber", mediaItem.getSeriesEpisodeNumber());
                ParcelableList<CategorySummary> genres = mediaItem.getCategories();
                CategorySummary firstGenre;
                // Only the title of the first category is used as the genre.
                MiscUtils.putIfNonNull(mediaTags, "genre", (genres == null || (firstGenre = kotlin.collections.CollectionsKt.firstOrNull(genres)) == null) ? null : firstGenre.getTitle());
                Date pubDate = mediaItem.getAvailableDate();
                MiscUtils.putIfNonNull(mediaTags, "pubDate", pubDate != null ? pubDate.toString() : null);
                MiscUtils.putIfNonNull(mediaTags, "pinAge", mediaItem.getParentalRating());
                MiscUtils.putIfNonNull(mediaTags, "category", "On Demand");
                String contentProvider = mediaItem.getContentProviderId();
                // The content provider falls back to the provider id when no content-provider id
                // is set. The display provider always uses the provider id.
                MiscUtils.putIfNonNull(mediaTags, "contentProvider", contentProvider != null ? contentProvider : mediaItem.getProviderId());
                MiscUtils.putIfNonNull(mediaTags, "displayProvider", mediaItem.getProviderId());
                StringList offerTypes = mediaItem.getCurrentVodTypes();
                String vodType;
                // "tvod" is checked before "svod", so a list holding both gives "TVOD".
                if (offerTypes != null && offerTypes.contains("tvod")) {
                    vodType = "TVOD";
                } else {
                    StringList offerTypes2 = mediaItem.getCurrentVodTypes();
                    vodType = offerTypes2 != null && offerTypes2.contains("svod") ? "SVOD" : null;
                }
                MiscUtils.putIfNonNull(mediaTags, "vodType", vodType);
                contentMetadata.custom.putAll(mediaTags);
            }
            DetailMediaGroup mediaGroup = metadata.getMediaGroup();
            if (mediaGroup != null) {
                MiscUtils.putIfNonNull(contentMetadata.custom, "show", mediaGroup.getTitle());
            }
            Station station = metadata.getStation();
            if (station != null) {
                MiscUtils.putIfNonNull(contentMetadata.custom, "displayProviderName", station.getTitle());
            }
            int assetType = metadata.getAssetType();
            // Codes 0 and 1 both add listing tags, code 3 adds recording tags, and any other code
            // adds nothing here. These maps are merged last, so their values win over the
            // media-item and station tags.
            if (assetType != 0) {
                otherCategory = "Replay";
                if (assetType == 1) {
                    Listing listing = metadata.getListing();
                    if (listing != null) {
                        Map variables = G.c(TuplesKt.to("contentId", listing.getListingId()));
                        // For example, assetType 1 with isLive null gives category "Replay", while
                        // isLive true gives "Live" even though the asset-type switch said
                        // "Replay".
                        variables.put("category", kotlin.jvm.internal.Intrinsics.areEqual(metadata.isLive(), Boolean.valueOf(true)) ? "Live" : otherCategory);
                        CatalogItem program = listing.getProgram();
                        MiscUtils.putIfNonNull(variables, "episodeName", program != null ? program.getTitle() : null);
                        MediaItem programItem = listing.getProgram();
                        MiscUtils.putIfNonNull(variables, "episodeNumber", programItem != null ? programItem.getSeriesEpisodeNumber() : null);
                        CatalogItem program2 = listing.getProgram();
                        MiscUtils.putIfNonNull(variables, "show", program2 != null ? program2.getTitle() : null);
                        // The station title is used for the channel, the content provider and the
                        // display provider. Each of these is left out when there is no station.
                        MiscUtils.putIfNonNull(variables, "channel", station != null ? station.getTitle() : null);
                        MiscUtils.putIfNonNull(variables, "contentProvider", station != null ? station.getTitle() : null);
                        MiscUtils.putIfNonNull(variables, "displayProvider", station != null ? station.getTitle() : null);
                        contentMetadata.custom.putAll(variables);
                    }
                } else if (assetType == 3) {
                    Recording recording = metadata.getRecording();
                    if (recording != null) {
                        Map variables2 = G.c(TuplesKt.to("contentId", recording.getId()));
                        variables2.put("category", "nDVR");
                        MiscUtils.putIfNonNull(variables2, "episodeName", recording.getEpisodeTitle());
                        Long episodeNumber = recording.getEpisodeNumber();
                        // The recording's Long episode number is turned into its decimal string. A
                        // null number passes null.
                        MiscUtils.putIfNonNull(variables2, "episodeNumber", episodeNumber != null ? String.valueOf(episodeNumber.longValue()) : null);
                        MiscUtils.putIfNonNull(variables2, "contentProvider", recording.getChannelName());
                        MiscUtils.putIfNonNull(variables2, "displayProvider", recording.getChannelName());
                        MiscUtils.putIfNonNull(variables2, "show", recording.getTitle());
                        contentMetadata.custom.putAll(variables2);
                    }
                }
            } else {
                otherCategory = "Replay";
                Listing listing = metadata.getListing();
                if (listing != null) {
                    Map variables3 = G.c(TuplesKt.to("contentId", listing.getListingId()));
                    // The same listing tags as for code 1. A live asset with isLive false is
                    // tagged "Replay" here.
                    variables3.put("category", kotlin.jvm.internal.Intrinsics.areEqual(metadata.isLive(), Boolean.valueOf(true)) ? "Live" : otherCategory);
                    CatalogItem program = listing.getProgram();
                    MiscUtils.putIfNonNull(variables3, "episodeName", program != null ? program.getTitle() : null);
                    MediaItem programItem = listing.getProgram();
                    MiscUtils.putIfNonNull(variables3, "episodeNumber", programItem != null ? programItem.getSeriesEpisodeNumber() : null);
                    CatalogItem program2 = listing.getProgram();
                    MiscUtils.putIfNonNull(variables3, "show", program2 != null ? program2.getTitle() : null);
                    MiscUtils.putIfNonNull(variables3, "channel", station != null ? station.getTitle() : null);
                    MiscUtils.putIfNonNull(variables3, "contentProvider", station != null ? station.getTitle() : null);
                    MiscUtils.putIfNonNull(variables3, "displayProvider", station != null ? station.getTitle() : null);
                    contentMetadata.custom.putAll(variables3);
                }
            }
            // The rebuilt metadata is pushed only during an active session. Otherwise
            // createSession in onFailure picks it up later.
            if (this.playbackState > STATE_STOPPED) {
                PlayerStateManager playerStateManager = this.playerStateManager;
                if (playerStateManager != null) {
                    playerStateManager.updateContentMetadata(this.sessionMetadata);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // knows the catch block does not complete normally.
        throw (T) thrown;
    }
}
