/*
 * Function object that, given a Channel, asks the linear player activity's fragment to play the
 * station with that channel's id.
 */
package app.player;

import app.guide.model.Channel;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackEventHandler extends Lambda implements Function1 {
    public final LinearPlayerActivity activity;

    @Override
    public Object invoke(Object channel) {
        onPlaybackEvent((Channel) channel);
        return Unit.INSTANCE;
    }

    public final void onPlaybackEvent(Channel params) {
        // The fragment is looked up on each event, so the request goes to the fragment current at
        // that moment; whether playback actually starts is decided inside playStationIfAllowed.
        activity.getFragment().playStationIfAllowed(params.getId());
    }

    public PlaybackEventHandler(LinearPlayerActivity activity) {
        super(1);
        this.activity = activity;
    }
}
