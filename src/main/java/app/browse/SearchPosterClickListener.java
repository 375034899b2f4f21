/*
 * Handles actions on recording posters for a Navigator. A view-all action opens a feed by id and
 * name. Selecting a poster opens a screen chosen by the recording's description text, using the
 * navigator's context to start the activity.
 */
package app.browse;

import app.channels.list.RecordingPosterViewModel;
import app.home.rows.ContentActionListener;
import com.ralrevex.horizongo.core.activity.player.VodActivity;
import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

public final class SearchPosterClickListener implements ContentActionListener<RecordingPosterViewModel> {
    public final Navigator navigator;

    public SearchPosterClickListener(Navigator fragment) {
        super();
        this.navigator = fragment;
    }

    @Override
    public void onAction(String id, String name) {
        this.navigator.openFeed(id, name);
    }

    @Override
    public void onItemSelected(RecordingPosterViewModel viewModel, boolean findBingeWatchingEpisode) {
        // A null description does nothing. The switch matches on hash code first, and each case
        // then checks the exact string with equals, so any other string returns without opening
        // anything.
        String type = viewModel.getRecording().getDescription();
        if (type != null) {
            switch (type.hashCode()) {
                case -906335517:
                    if (!type.equals("season"))
                        return;
                    break;
                case -902265784:
                    if (type.equals("single")) {
                        // A "single" recording starts the player intent built for that recording
                        // directly.
                        Navigator.contextOf(this.navigator).startActivity(VodActivity.Companion.createRecordingIntent(Navigator.contextOf(this.navigator), viewModel.getRecording(), -1L));
                        return;
                    }
                    return;
                case 3529469:
                    if (!type.equals("show")) {
                        return;
                    }
                    break;
                default:
                    return;
            }
            // Reached only for "season" or "show", and both open the grouped-recordings screen
            // starting at 0.
            Navigator.contextOf(this.navigator).startActivity(RecordingGroupActivity.Companion.createIntent(Navigator.contextOf(this.navigator), viewModel.getRecording(), 0));
        }
    }

}
