package app.ui.player;

import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

import e.b_2;

public final class ReminderViewBinder implements b_2<LinearReminderView> {
    /**
     * Stores the provider directly in the view's timeProvider field, replacing any earlier one.
     */
    public static void setPlaybackListener(LinearReminderView instance, TimeProvider playbackListener) {
        instance.timeProvider = playbackListener;
    }
}
