/*
 * Forwards each checked-state change of a compound button into the full flag of the given
 * fragment's view model, so that observable follows the switch.
 */
package app.recordings.ui;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordingFragment fragment;

    public CheckedChangeListener(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        fragment.viewModel.getFullLiveData().set(checked);
    }
}
