/*
 * Action run with Unit for a SeriesPresenter. It picks a season by the captured id string, sets
 * the auto-select flag to the opposite of the presenter's movie check, and then refreshes.
 */
package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadAndToggleAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final androidx.lifecycle.LifecycleOwner $owner;
    public final SeriesPresenter $this_with;
    public final String $type;

    public ReloadAndToggleAction(SeriesPresenter seriesPresenter, androidx.lifecycle.LifecycleOwner lifecycleOwner, String str) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$owner = lifecycleOwner;
        this.$type = str;
    }

    @Override
    public Unit invoke(Unit unit) {
        reloadAndToggle(unit);
        return Unit.INSTANCE;
    }

    public final void reloadAndToggle(Unit unit) {
        SeriesPresenter.callPickSeasonById(this.$this_with, this.$owner, this.$type);
        SeriesPresenter seriesPresenter = this.$this_with;
        // Example: when callIsMovie returns true, auto-select is set to false; when it returns
        // false, auto-select is set to true.
        SeriesPresenter.callSetAutoSelect(seriesPresenter, !SeriesPresenter.callIsMovie(seriesPresenter));
        // Refresh runs after both the season pick and the flag update.
        this.$this_with.refresh();
    }
}
