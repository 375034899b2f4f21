/*
 * Decides what to do for a media item once its recommendation feed arrives. If any recommended
 * item carries a VOD entry, the presenter's listener is told the item was selected as a recording.
 * Otherwise the presenter is marked ready and, when muted, playback is reported finished.
 */
package app.channels.lastwatched;

import app.image.MediaItem;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProgramGroupAction extends Lambda implements Function1 {
    public final MediaItem mediaItem;
    public final PlaybackPresenter presenter;

    public ProgramGroupAction(PlaybackPresenter playbackPresenter, MediaItem mediaItem) {
        super(1);
        this.presenter = playbackPresenter;
        this.mediaItem = mediaItem;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((RecommendationFeed) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(RecommendationFeed recommendationFeed) {
        boolean hasVod;
        List<RecommendationItem> results = recommendationFeed.getResults();
        // True when any recommended item has a VOD entry
        if ((results instanceof Collection) && results.isEmpty()) {
            hasVod = false;
        } else {
            Iterator it = results.iterator();
            while (true) {
                if (!it.hasNext()) {
                    hasVod = false;
                    break;
                } else if (((RecommendationItem) it.next()).getVod() != null) {
                    hasVod = true;
                    break;
                }
            }
        }
        // In the VOD case setReady is not called here, so the ready flag keeps its previous value.
        if (hasVod) {
            PlaybackPresenter.getListener(this.presenter).onRecordingSelected(this.mediaItem);
            return;
        }
        this.presenter.setReady(true);
        // This tail matches ResetAndRetryAction's error path, so a feed without VOD ends the same
        // way as a failed request.
        if (this.presenter.getMuted()) {
            PlaybackPresenter.getListener(this.presenter).onPlaybackFinished();
        }
    }
}
