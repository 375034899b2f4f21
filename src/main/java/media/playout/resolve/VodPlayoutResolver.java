/*
 * Chooses how a VOD item gets its StreamSource from the settings. It asks the playout service for
 * VOD playout only when three things hold: settings name a session-service placeholder URL, a
 * filtered video uses exactly that URL, and the item has an id. Otherwise it falls back to the
 * repository's local stream choice over the same videos.
 */
package media.playout.resolve;

import app.guide.model.Video;
import app.image.MediaItem;
import app.media.session.StreamSource;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class VodPlayoutResolver extends Lambda<ObservableFuture<? extends StreamSource>> implements Function1<Settings, ObservableFuture<? extends StreamSource>> {
    public final PlayoutRepository repository;
    public final MediaItem mediaItem;
    public final List videos;

    public VodPlayoutResolver(PlayoutRepository playoutRepository, MediaItem mediaItem, List list) {
        super(1);
        this.repository = playoutRepository;
        this.mediaItem = mediaItem;
        this.videos = list;
    }

    @Override
    public final ObservableFuture<StreamSource> invoke(Settings settings) {
        String sessionServicePlaceholderUrl = settings.getSessionServicePlaceholderUrl();
        if (sessionServicePlaceholderUrl != null) {
            List<Video> list = this.videos;
            // videos is dereferenced without a null check. resolveVodStreams builds this resolver
            // only with a non-empty list.
            Iterator<Video> it = list.iterator();
            Object match;
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((Video) next).getStreamingUrl(), sessionServicePlaceholderUrl)) {
                    match = next;
                    break;
                }
            }
            // A null item id skips the request even when a video matches, since the id is the
            // argument of the service call.
            if (match != null && this.mediaItem.getId() != null) {
                return this.repository.createRequest(StreamSource.class, PlayoutRepository.getPlayoutService(this.repository).getVodPlayout(this.mediaItem.getId()), null, null);
            }
        }
        // The item id only labels the IOException when no stream qualifies.
        return PlayoutRepository.videoStreamFor(this.repository, this.mediaItem.getId(), this.videos);
    }
}
