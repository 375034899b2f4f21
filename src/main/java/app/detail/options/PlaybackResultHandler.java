/*
 * Three-argument Kotlin function that decides what the fragment does with a station once its
 * entitlement is known. invoke casts its arguments and passes them to handleResult. An entitled
 * result tunes the fragment to the station with the given settings, and any other result shows an
 * error looked up by the not-entitled reason.
 */
package app.detail.options;

import app.entitlement.EntitledInfo;
import app.guide.model.Station;
import app.settings.model.Settings;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlaybackResultHandler extends Lambda implements Function3 {
    public final LinearPlayerFragment fragment;

    public PlaybackResultHandler(LinearPlayerFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object station, Object entitledInfo, Object settings) {
        // Arguments must be Station, EntitledInfo and Settings in this order, or the casts throw.
        handleResult((Station) station, (EntitledInfo) entitledInfo, (Settings) settings);
        return Unit.INSTANCE;
    }

    public final void handleResult(Station station, EntitledInfo entitledInfo, Settings settings) {
        // entitledInfo must not be null, or this call throws.
        if (entitledInfo.isEntitled()) {
            LinearPlayerFragment.access$tuneToStation(fragment, station, settings);
        } else {
            LinearPlayerFragment.access$showErrorByKey(fragment, entitledInfo.getNotEntitledReason());
        }
        // This runs after either branch, so the station title is stored as pending playback even
        // when tuning was refused.
        LinearPlayerFragment.access$setPendingPlayback$p(fragment, station.getTitle());
    }
}
