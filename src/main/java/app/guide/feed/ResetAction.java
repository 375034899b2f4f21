/*
 * Handles a reset signal. It reloads media for the stored content id in the captured lifecycle
 * scope, flips the presenter's playing flag, and then refreshes the presenter.
 */
package app.guide.feed;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;
    public final LifecycleOwner scope;
    public final String contentId;

    public ResetAction(EpisodeListPresenter episodeListPresenter, LifecycleOwner lifecycleOwner, String str) {
        super(1);
        this.owner = episodeListPresenter;
        this.scope = lifecycleOwner;
        this.contentId = str;
    }

    public final void onReset(Unit unit) {
        EpisodeListPresenter.loadMedia(this.owner, this.scope, this.contentId);
        EpisodeListPresenter episodeListPresenter = this.owner;
        // This flips the flag rather than setting it. Each reset inverts it, so false becomes true
        // and a second reset returns it to false.
        EpisodeListPresenter.setPlaying(episodeListPresenter, !EpisodeListPresenter.isPlaying(episodeListPresenter));
        this.owner.refresh();
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onReset((Unit) obj);
        return Unit.INSTANCE;
    }
}
