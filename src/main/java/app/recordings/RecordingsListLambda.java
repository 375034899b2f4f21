package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import com.ralrevex.horizongo.core.model.viewmodel.poster.EpisodeRecordingPosterViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Passes each recordings emission to the adapter for the current group.
 */
public final class RecordingsListLambda extends Lambda implements Function1<List<? extends EpisodeRecordingPosterViewModel>, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Object invoke(Object recordings) {
        this.loadRecordings((List) recordings);
        return Unit.INSTANCE;
    }

    public final void loadRecordings(List<EpisodeRecordingPosterViewModel> recordings) {
        // The adapter gets an empty list for null. The completion callback gets the raw value, and
        // it treats null the same as empty.
        RecordingGroupActivity.getAdapter(this.activity).setItems(this.activity.getGroup(), recordings != null ? recordings : CollectionsKt.emptyList(), new RecordingsLoadLambda(this, recordings));
    }

    public RecordingsListLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
