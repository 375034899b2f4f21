/*
 * Span lookup installed by RecordingsFragment.onCreateView. The adapter decides how many of the 6
 * grid columns each position takes.
 */
package app.recordings.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class RecordingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return RecordingsFragment.getAdapter(fragment).getSpanSizeFor(position, 6);
    }

    public RecordingSpanSizeLookup(RecordingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
