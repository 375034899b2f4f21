package app.frequency.video.player;

import b.j.a.B;
import b.j.a.k_2;

import app.breadcrumb.StillWatchingEvents;
import app.frequency.page.VideoOptionsDialog;
import app.player.controller.PlaybackController;

/**
 * Handles still-watching prompt events: play goes back through the activity, stop opens the
 * options dialog, and progress, pause and complete are ignored.
 */
public final class FrequencyPresenter implements StillWatchingEvents {
    public String selectedOption;

    public final k_2 activity;
    public final PlaybackController navigator;

    public FrequencyPresenter(k_2 activity, PlaybackController navigator) {
        this.activity = activity;
        this.navigator = navigator;
        // Never null, so onStop always has a value to pass to the dialog, even before
        // setSelectedOption runs.
        selectedOption = "";
    }

    @Override
    public void onPlay() {
        this.activity.onBackPressed();
    }

    @Override
    public void onStop() {
        this.navigator.skipPrevious();
        B transaction = this.activity.na().a();
        transaction.a(VideoOptionsDialog.factory.newInstance(selectedOption), "frequency options");
        transaction.b();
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
