package app.recordings.ui;

import java.util.List;

import app.channels.list.RecordingPosterViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingsListConsumer extends Lambda implements Function1 {
    public final void submitList(List<RecordingPosterViewModel> recordings) {
        // A null emission is replaced by i.a.l_2.a() instead of being passed to setRecordings.
        RecordingsFragment.getAdapter(fragment).setRecordings(recordings != null ? recordings : (List) i.a.l_2.a());
    }

    @Override
    public Object invoke(Object recordings) {
        submitList((List) recordings);
        return Unit.INSTANCE;
    }

    public RecordingsListConsumer(RecordingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
