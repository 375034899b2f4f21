/*
 * Callback that takes a RecordingsListViewModel.CapacityState and opens
 * RecordingQuotaOptionActivity for it, using the intent built by the activity's launcher.
 * requireContext throws if the fragment is not attached when the state arrives, so it must only be
 * invoked while the fragment is attached.
 */
package app.detail.options;

import androidx.fragment.app.Fragment;

import app.recording.RecordingsListViewModel;
import com.ralrevex.horizongo.core.activity.recordings.RecordingQuotaOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingQuotaHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(RecordingsListViewModel.CapacityState capacityState) {
        Fragment host = this.fragment;
        host.startActivity(RecordingQuotaOptionActivity.launcher.createIntent(host.requireContext(), capacityState));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RecordingsListViewModel.CapacityState) obj);
        return Unit.INSTANCE;
    }

    public RecordingQuotaHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
