/*
 * findNextVideo parks this lookup as the owner's pending callback when the given video is the last
 * one loaded, and the page handlers run it after the next page completes. It searches the owner's
 * list for the video id. It then settles the future with the id after the captured index, or with
 * an IOException.
 */
package app.frequency.video.player;

import app.frequency.model.FrequencyVideo;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.util.Iterator;

public final class NextVideoLookup extends Lambda implements Function0 {
    public final RelatedVideosViewModel owner;
    public final String videoId;
    public final int index;
    public final ConcreteMutableObservableFuture future;

    public NextVideoLookup(RelatedVideosViewModel owner, String videoId, int index, ConcreteMutableObservableFuture future) {
        super(0);
        this.owner = owner;
        this.videoId = videoId;
        this.index = index;
        this.future = future;
    }

    @Override
    public Object invoke() {
        this.lookupNext();
        return Unit.INSTANCE;
    }

    public final void lookupNext() {
        // Cleared first, so a later page result does not invoke this same lookup again.
        RelatedVideosViewModel.setPendingCallback(owner, null);
        int nindex = -1;
        int i = 0;

        for (Iterator iterator = this.owner.getVideos().iterator(); iterator.hasNext(); i++) {
            FrequencyVideo video = (FrequencyVideo) iterator.next();
            if (Intrinsics.areEqual(video.getVideoId(), videoId)) {
                nindex = i;
                break;
            }
        }

        // Example: the video was at captured index 4 of 5 loaded entries. After a page of 18
        // arrives, the size is 23; 4 < 22, so the id at position 5 is returned.
        if (nindex >= 0 && index < this.owner.getVideos().size() - 1) {
            this.future.onResult(this.owner.getVideos().get(index + 1).getVideoId());
        } else {
            this.future.onResult(new IOException("Failed to find next related video (original not found)"));
        }

    }
}
