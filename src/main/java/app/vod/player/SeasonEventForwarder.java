/*
 * Callback that hands each FrequencyVideoFeed to the VodPresenter's owner through postMessage. Any
 * further handling is left to that owner.
 */
package app.vod.player;

import app.frequency.model.FrequencyVideoFeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeasonEventForwarder extends Lambda<Unit> implements Function1<FrequencyVideoFeed, Unit> {
    public final VodPresenter $this_with;

    public SeasonEventForwarder(VodPresenter vodPresenter) {
        super(1);
        this.$this_with = vodPresenter;
    }

    @Override
    public Unit invoke(FrequencyVideoFeed frequencyVideoFeed) {
        postFeed(frequencyVideoFeed);
        return Unit.INSTANCE;
    }

    public final void postFeed(FrequencyVideoFeed frequencyVideoFeed) {
        // getOwner is read on every call, so the feed goes to whichever owner the presenter holds
        // at that moment.
        this.$this_with.getOwner().postMessage(frequencyVideoFeed);
    }
}
