package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleFlagAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final androidx.lifecycle.LifecycleOwner $owner;
    public final VodPresenter $this_with;
    public final String $type;

    public ToggleFlagAction(VodPresenter vodPresenter, androidx.lifecycle.LifecycleOwner lifecycleOwner, String str) {
        super(1);
        this.$this_with = vodPresenter;
        this.$owner = lifecycleOwner;
        this.$type = str;
    }

    @Override
    public Unit invoke(Unit unit) {
        toggle(unit);
        return Unit.INSTANCE;
    }

    /**
     * Playback is requested before the loading flag is set, and refresh runs last.
     */
    public final void toggle(Unit unit) {
        VodPresenter.requestPlayback(this.$this_with, this.$owner, this.$type);
        VodPresenter vodPresenter = this.$this_with;
        // Loading is set exactly when the presenter reports not available.
        VodPresenter.setLoading(vodPresenter, !VodPresenter.isAvailable(vodPresenter));
        this.$this_with.refresh();
    }
}
