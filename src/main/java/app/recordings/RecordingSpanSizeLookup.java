/*
 * Grid span lookup that defers every position to the activity's adapter, so the adapter alone
 * decides how many columns each item spans.
 */
package app.recordings;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

public final class RecordingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecordingGroupActivity activity;

    @Override
    public int getSpanSize(int position) {
        // The adapter is fetched from the activity on every call.
        return RecordingGroupActivity.getAdapter(this.activity).getSpanSize(position);
    }

    public RecordingSpanSizeLookup(RecordingGroupActivity activity) {
        super();
        this.activity = activity;
    }
}
