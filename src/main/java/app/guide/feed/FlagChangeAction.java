/*
 * Reacts to a boolean flag change. It refreshes the presenter's artwork from the subscription
 * manager's state and refreshes playback only when the availability flag is set.
 */
package app.guide.feed;

import app.model.recording.ImageUrls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlagChangeAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public FlagChangeAction(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void onFlagChanged(boolean z) {
        EpisodeListPresenter episodeListPresenter = this.owner;
        // Artwork is read from the state live data at call time and cast to ImageUrls, so the
        // presenter receives whatever value the live data holds now.
        EpisodeListPresenter.setArtwork(episodeListPresenter, (ImageUrls) episodeListPresenter.getSubscriptionManager().getStateLiveData().get());
        if (this.owner.getAvailabilityFlag().isSet()) {
            EpisodeListPresenter.refreshPlayback(this.owner);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null argument throws during unboxing, before any state changes.
        onFlagChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
