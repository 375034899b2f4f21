/*
 * Callback that posts each FrequencyVideoFeed to the SeriesPresenter's owner through postMessage
 * and does nothing else with it.
 */
package app.vod.player;

import app.frequency.model.FrequencyVideoFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeasonEventUpdater extends Lambda<Unit> implements Function1<FrequencyVideoFeed, Unit> {
    public final SeriesPresenter $this_with;

    public SeasonEventUpdater(SeriesPresenter seriesPresenter) {
        super(1);
        this.$this_with = seriesPresenter;
    }

    @Override
    public Unit invoke(FrequencyVideoFeed frequencyVideoFeed) {
        postFeed(frequencyVideoFeed);
        return Unit.INSTANCE;
    }

    public final void postFeed(FrequencyVideoFeed frequencyVideoFeed) {
        // The owner is looked up at call time rather than captured, so it follows any owner the
        // presenter holds when the feed arrives.
        this.$this_with.getOwner().postMessage(frequencyVideoFeed);
    }
}
