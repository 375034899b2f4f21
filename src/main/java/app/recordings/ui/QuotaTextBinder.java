/*
 * Maps a capacity state onto the header texts of the given fragment's view model. FULL shows the
 * quota-full title and description, while every other state, or null, shows the create title with
 * no subtitle.
 */
package app.recordings.ui;

import app.R;
import app.recording.RecordingsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuotaTextBinder extends Lambda<Unit> implements Function1<RecordingsListViewModel.CapacityState, Unit> {
    public final RecordingFragment fragment;

    public QuotaTextBinder(RecordingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void updateTexts(RecordingsListViewModel.CapacityState state) {
        int titleId;
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (state != null) {
            switch (state) {
                case FULL:
                    titleId = R.string.edit_recording_label_quota_full;
                    break;
                default:
                    titleId = R.string.recording_create_title;
                    break;
            }
        } else {
            titleId = R.string.recording_create_title;
        }
        String title = fragment.requireContext().getString(titleId);
        String subtitle;
        if (state != null) {
            switch (state) {
                case FULL:
                    subtitle = fragment.requireContext().getString(R.string.edit_recording_description_quota_full);
                    break;
                default:
                    // Non-FULL states clear the description rather than leave it unset.
                    subtitle = null;
                    break;
            }
        } else {
            subtitle = null;
        }

        // Title and subtitle are both written on every call, so a state that leaves FULL replaces
        // the old description with null.
        fragment.viewModel.getTitle().set(title);
        fragment.viewModel.getSubtitle().set(subtitle);
    }

    @Override
    public Unit invoke(RecordingsListViewModel.CapacityState capacityState) {
        updateTexts(capacityState);
        return Unit.INSTANCE;
    }
}
