/*
 * Turns loaded media detail into a media group and asks the presenter to load its stream with the
 * stored lifecycle owner.
 */
package app.channels.lastwatched;

import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TuneStateAction extends Lambda implements Function1 {
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public TuneStateAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((DetailMedia) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(DetailMedia it) {
        // ChannelTuneAction uses the same createMediaGroup conversion, so both paths give the
        // presenter a group built the same way from a DetailMedia.
        DetailMediaGroup fromDetailMedia = DetailMediaGroup.COMPANION.createMediaGroup(it);
        this.presenter.loadStream(this.tuneCallback, fromDetailMedia);
    }
}
