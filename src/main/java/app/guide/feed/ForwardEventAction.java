/*
 * Forwards each frequency video feed it receives to the presenter's event sink as a posted
 * message, with no filtering or change.
 */
package app.guide.feed;

import app.frequency.model.FrequencyVideoFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardEventAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public ForwardEventAction(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void forwardEvent(FrequencyVideoFeed frequencyVideoFeed) {
        this.owner.getEventSink().postMessage(frequencyVideoFeed);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A value of another type fails this cast, so nothing is posted for it.
        forwardEvent((FrequencyVideoFeed) obj);
        return Unit.INSTANCE;
    }
}
