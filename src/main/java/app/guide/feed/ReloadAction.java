/*
 * Argument-less callback that asks the presenter to refresh everything. It holds only the
 * presenter reference and returns Unit once that refresh call returns.
 */
package app.guide.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
    public final EpisodeListPresenter owner;

    public ReloadAction(EpisodeListPresenter episodeListPresenter) {
        super(0);
        this.owner = episodeListPresenter;
    }

    public final void reload() {
        EpisodeListPresenter.refreshAll(this.owner);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        reload();
        return Unit.INSTANCE;
    }
}
