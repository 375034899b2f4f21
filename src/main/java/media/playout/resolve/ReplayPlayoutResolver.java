/*
 * Decides how a replay listing gets its StreamConfig from the zipped settings and channel
 * exclusions. When settings name a session-service placeholder URL, it requests replay playout
 * from the service in two cases: a filtered video uses that URL, or the version is OESP 3 and the
 * session is entitled to playback or startover. Otherwise it falls back to the repository's local
 * stream choice, and with no videos it fails with an IOException.
 */
package media.playout.resolve;

import app.drm.status.Listing;
import app.guide.model.Video;
import app.media.session.StreamConfig;
import app.entitlement2.EntitlementChecker;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.List;

public final class ReplayPlayoutResolver extends Lambda<ObservableFuture<? extends StreamConfig>> implements Function1<Pair<? extends Settings, ? extends List<StationExclusion>>, ObservableFuture<? extends StreamConfig>> {
    public final PlayoutRepository repository;
    public final List videos;
    public final Listing listing;

    public ReplayPlayoutResolver(PlayoutRepository playoutRepository, List list, Listing listing) {
        super(1);
        this.repository = playoutRepository;
        this.videos = list;
        this.listing = listing;
    }

    public final ObservableFuture<StreamConfig> invoke(Pair<? extends Settings, ? extends List<StationExclusion>> pair) {
        Settings settings = pair.getFirst();
        List<StationExclusion> stationExclusions = pair.getSecond();
        String sessionServicePlaceholderUrl = settings.getSessionServicePlaceholderUrl();
        // With no placeholder URL, neither the placeholder match nor the entitlement checks run,
        // even on OESP 3.
        if (sessionServicePlaceholderUrl != null) {
            List<Video> list = this.videos;
            boolean hasPlaceholderStream = false;
            // videos may be null here, since resolveReplayStreams passes null when the program or
            // its stream list is missing.
            if (list != null) {
                for (Video video : list) {
                    if (Intrinsics.areEqual(video.getStreamingUrl(), sessionServicePlaceholderUrl)) {
                        hasPlaceholderStream = true;
                        break;
                    }
                }
            }
            boolean isEntitledForPlayback = EntitlementChecker.isEntitledForPlayback$default(EntitlementChecker.INSTANCE, this.listing, PlayoutRepository.getUserSettings(this.repository).getSession(), null, stationExclusions, 0L, 20, null);
            boolean isEntitledForStartover = EntitlementChecker.isEntitledForStartover$default(EntitlementChecker.INSTANCE, this.listing, PlayoutRepository.getUserSettings(this.repository).getSession(), null, stationExclusions, 0L, 20, null);
            // On OESP 3, being entitled to either playback or startover is enough.
            boolean isOespEntitled = settings.getOespVersion() == 3 && (isEntitledForPlayback || isEntitledForStartover);
            // Example: the placeholder is set, no video matches it, the version is OESP 3 and only
            // startover is entitled. The server request is still made, even with a null video
            // list.
            if (hasPlaceholderStream || isOespEntitled) {
                return this.repository.createRequest(StreamConfig.class, PlayoutRepository.getPlayoutService(this.repository).getReplayPlayout(this.listing.getListingId()), null, null);
            }
        }
        List<Video> list2 = this.videos;
        // Reached when the placeholder is unset or neither condition held. The local pick can
        // still fail if no video has a URL and a supported scheme.
        if (list2 != null && !list2.isEmpty()) {
            return PlayoutRepository.replayPlayoutFor(this.repository, this.listing.getListingId(), this.listing.getStationId(), this.videos);
        }
        return ObservableFuture.Companion.failed(new IOException("No valid video streams found for media item " + this.listing.getListingId()));
    }
}
