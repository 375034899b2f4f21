/*
 * Error callback that ignores the throwable and falls back to the first entry of a captured season
 * list. It loads that season into the SeriesPresenter for the captured lifecycle owner.
 */
package app.vod.player;

import app.media.detail.SeriesMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoadFirstItemOnError extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final androidx.lifecycle.LifecycleOwner $owner;
    /**
     * Raw list whose first element is cast to SeriesMap. It must be non-empty when the callback
     * fires, because get(0) throws on an empty list.
     */
    public final List $seasons;
    public final SeriesPresenter $this_with;

    public LoadFirstItemOnError(SeriesPresenter seriesPresenter, androidx.lifecycle.LifecycleOwner lifecycleOwner, List list) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$owner = lifecycleOwner;
        this.$seasons = list;
    }

    @Override
    public Unit invoke(Throwable th) {
        loadFirstSeason(th);
        return Unit.INSTANCE;
    }

    public final void loadFirstSeason(Throwable throwable) {
        SeriesPresenter.callLoadSeason(this.$this_with, this.$owner, (SeriesMap) this.$seasons.get(0));
    }
}
