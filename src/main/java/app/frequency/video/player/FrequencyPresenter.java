/*
 * Reacts to still-watching prompt events for a playback screen. Playing on triggers a back press
 * on the activity. Stopping rewinds the playback controller and adds a video options dialog built
 * from the last selected option. Progress, pause and complete events are ignored.
 */
package app.frequency.video.player;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.breadcrumb.StillWatchingEvents;
import app.frequency.page.VideoOptionsDialog;
import app.player.controller.PlaybackController;

public final class FrequencyPresenter implements StillWatchingEvents {
    public String selectedOption;

    public final FragmentActivity activity;
    public final PlaybackController navigator;

    public FrequencyPresenter(FragmentActivity activity, PlaybackController navigator) {
        this.activity = activity;
        this.navigator = navigator;
        // Starts empty, so an onStop before any setSelectedOption passes an empty string to the
        // dialog factory.
        selectedOption = "";
    }

    @Override
    public void onPlay() {
        this.activity.onBackPressed();
    }

    @Override
    public void onStop() {
        this.navigator.rewind();
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.add(VideoOptionsDialog.factory.newInstance(selectedOption), "frequency options");
        // commitAllowingStateLoss avoids an exception when this runs after the activity has saved
        // its state. In that case the dialog may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onProgress(int position) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onComplete() {

    }

    public final void setSelectedOption(String url) {
        selectedOption = url;
    }
}
