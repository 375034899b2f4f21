/*
 * Observer for the recordings LiveData, registered in RecordingsFragment.onStart. Each emitted
 * list replaces the adapter's posters through setPosters, so the grid shows the latest emission
 * rather than adding to earlier ones.
 */
package app.recordings.ui;

import java.util.List;

import app.channels.list.RecordingPosterViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingsListConsumer extends Lambda implements Function1 {
    public final void submitList(List<RecordingPosterViewModel> recordings) {
        // A null emission is replaced by kotlin.collections.CollectionsKt.emptyList() instead of being passed to setPosters.
        RecordingsFragment.getAdapter(fragment).setPosters(recordings != null ? recordings : (List) kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public Object invoke(Object recordings) {
        // The raw argument is cast to List without checking its elements; getAdapter throws if the
        // fragment has no adapter yet.
        submitList((List) recordings);
        return Unit.INSTANCE;
    }

    public RecordingsListConsumer(RecordingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
