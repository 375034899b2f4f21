/*
 * Writes the given time provider straight into the reminder view's timeProvider field, replacing
 * any earlier value.
 */
package app.ui.player;

import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

import dagger.MembersInjector;

public final class ReminderViewBinder {
    public static void setPlaybackListener(LinearReminderView instance, TimeProvider playbackListener) {
        instance.timeProvider = playbackListener;
    }
}
