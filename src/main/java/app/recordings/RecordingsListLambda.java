/*
 * Passes a received list of recordings to the activity's adapter through loadItems. A
 * RecordingsLoadLambda holding the same list goes along as the last argument.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import app.channels.list.NetworkRecordingItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RecordingsListLambda extends Lambda<Unit> implements Function1<List<? extends NetworkRecordingItem>, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke(List<? extends NetworkRecordingItem> recordings) {
        // Raw cast that drops the wildcard; no element is checked here.
        this.loadRecordings((List) recordings);
        return Unit.INSTANCE;
    }

    public final void loadRecordings(List<NetworkRecordingItem> recordings) {
        // A null list reaches the adapter as an empty list. RecordingsLoadLambda still gets the
        // raw, possibly null list and treats null and empty alike.
        RecordingGroupActivity.getAdapter(this.activity).loadItems(this.activity.getLifecycleOwner(), recordings != null ? recordings : CollectionsKt.emptyList(), new RecordingsLoadLambda(this, recordings));
    }

    public RecordingsListLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
