/*
 * Action run with Unit for a VodPresenter. It loads media for the captured owner and type string,
 * inverts the presenter's loading flag, and refreshes, in that order.
 */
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
     * The change is tracked before the in-watchlist flag is flipped, and refresh runs last.
     */
    public final void toggle(Unit unit) {
        this.$this_with.loadMedia(this.$owner, this.$type);
        VodPresenter vodPresenter = this.$this_with;
        // The flag is read and written back inverted, so running the action twice restores the
        // original value.
        vodPresenter.setLoading(!vodPresenter.getLoading());
        this.$this_with.refresh();
    }
}
