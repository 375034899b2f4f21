/*
 * Builds a replay StreamConfig from one chosen video plus the two values that resolveReplayPlayout
 * zips together: a start offset and a trick-play restriction array.
 */
package media.playout.resolve;

import app.guide.model.Video;
import app.media.session.StreamConfig;
import app.observable.ObservableFuture;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayoutInfoMapper extends Lambda<ObservableFuture<? extends StreamConfig>> implements Function1<Pair<? extends Long, ? extends String[]>, ObservableFuture<? extends StreamConfig>> {
    public final Video video;

    public PlayoutInfoMapper(Video video) {
        super(1);
        this.video = video;
    }

    public final ObservableFuture<StreamConfig> invoke(Pair<? extends Long, ? extends String[]> pair) {
        long longValue = pair.getFirst().longValue();
        String[] stringArray = pair.getSecond();
        String streamingUrl = this.video.getStreamingUrl();
        // The Long comes from StartPositionMapper and the array from SkipRestrictionMapper, in
        // that order because of the zip. The streaming URL, protection key and content locator are
        // taken from the video.
        return ObservableFuture.Companion.of(new StreamConfig(stringArray, longValue, 0L, streamingUrl, null, this.video.getProtectionKey(), this.video.getContentLocator(), null));
    }
}
