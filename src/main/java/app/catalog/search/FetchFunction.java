/*
 * Runs the channel search and the video search for one query together and joins them into a single
 * future of a pair. SessionFetchFunction creates it and chains it after the access token future,
 * so it runs only once a session value has arrived. The query and the view model both come from
 * that parent.
 */
package app.catalog.search;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencySession;
import app.frequency.model.FrequencyVideo;

import app.observable.ObservableFuture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FetchFunction extends Lambda<ObservableFuture<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> implements Function1<FrequencySession, ObservableFuture<Pair<? extends List<? extends FrequencyChannel>, ? extends List<? extends FrequencyVideo>>>> {
    public FetchFunction(SessionFetchFunction sessionFetchFunction) {
        super(1);
        this.parent = sessionFetchFunction;
    }

    @Override
    public final ObservableFuture invoke(FrequencySession it) {
        // zip waits on both searches; the first list is channels and the second videos, matching
        // the pair type declared on the class.
        return ObservableFuture.Companion.zip(this.parent.viewModel.getFeatureFlags().searchChannels(this.parent.query), this.parent.viewModel.getFeatureFlags().searchVideos(this.parent.query));
    }

    public final SessionFetchFunction parent;
}
