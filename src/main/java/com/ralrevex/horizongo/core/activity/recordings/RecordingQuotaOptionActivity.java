/*
 * Shows a recording-capacity warning: a header for an almost full or full state above an
 * EditRecordingFragment in the option area. The state travels in the Intent as an enum ordinal
 * written by Launcher.createIntent and read back in onCreate. As the fragment's EditListener, the
 * activity either opens the recordings screen and closes itself, or just closes.
 */
package com.ralrevex.horizongo.core.activity.recordings;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import app.base.activity.BaseActivity;
import app.base2.ResourceIds;
import app.ui.binding.BaseImageTextBinding;
import app.recordings.ui.EditRecordingFragment;
import app.player.header.PlayerHeaderViewModel;
import app.recording.RecordingsListViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingQuotaOptionActivity extends BaseActivity implements EditRecordingFragment.EditListener {
    public BaseImageTextBinding binding;
    public static final Launcher launcher = new Launcher(null);

    @Override
    public void onGoToRecordings() {
        // Starts the recordings list and then finishes, so going back does not return to this
        // warning.
        this.startActivity(RecordingsActivity.Companion.newIntent(this, null, false));
        this.finish();
    }

    @Override
    public void onClose() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        // A null binding becomes an immediate NullPointerException here rather than a later
        // failure at setItem.
        if(viewBinding == null) {
            Intrinsics.throwNpe();
        }
        this.binding = (BaseImageTextBinding)viewBinding;
        // Reverses the ordinal written by Launcher.createIntent; without the extra, the default 0
        // picks the enum's first constant, so the enum's order must be the same when written and
        // read.
        RecordingsListViewModel.CapacityState recordingCapacityState = RecordingsListViewModel.CapacityState.values()[this.getIntent().getIntExtra("quotaState", 0)];
        String header;
        switch (recordingCapacityState) {
            case ALMOST_FULL: {
                header = this.getString(R.string.edit_recording_label_quota_almost_full);
                break;
            }
            case FULL: {
                header = this.getString(R.string.edit_recording_label_quota_full);
                break;
            }
            // Any other state leaves the header null, and the description below follows the same
            // pattern.
            default: {
                header = null;
                break;
            }
        }

        String description;
        switch (recordingCapacityState) {
            case ALMOST_FULL: {
                description = this.getString(R.string.edit_recording_description_quota_almost_full);
                break;
            }
            case FULL: {
                description = this.getString(R.string.edit_recording_description_quota_full);
                break;
            }
            default: {
                description = null;
                break;
            }
        }

        PlayerHeaderViewModel headerViewModel = new PlayerHeaderViewModel(this);
        // Either value may be null here, for states without warning text.
        headerViewModel.getTitle().set(header);
        headerViewModel.getSubtitle().set(description);
        this.binding.setItem(headerViewModel);
        FragmentTransaction fragmentTransactionManager = this.getSupportFragmentManager().beginTransaction();
        // Runs on every creation without a tag, so after recreation a fresh EditRecordingFragment
        // takes the place of the restored one.
        fragmentTransactionManager.replace(ResourceIds.fragment_option_selector, new EditRecordingFragment());
        fragmentTransactionManager.commit();
    }

    public static final class Launcher {
        public final Intent createIntent(Context context, RecordingsListViewModel.CapacityState capacityState) {
            Intent intent = new Intent(context, RecordingQuotaOptionActivity.class);
            intent.putExtra("quotaState", capacityState.ordinal());
            return intent;
        }

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
