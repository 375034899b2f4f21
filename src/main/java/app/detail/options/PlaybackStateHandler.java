/*
 * Three-argument Kotlin function with the same branching as PlaybackResultHandler. An entitled
 * station is tuned with the settings, and a refused one shows an error keyed by its not-entitled
 * reason. After either branch, the fragment records the station title as pending playback.
 */
package app.detail.options;

import app.entitlement.EntitledInfo;
import app.guide.model.Station;
import app.settings.model.Settings;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlaybackStateHandler extends Lambda implements Function3 {
    public final LinearPlayerFragment fragment;

    public PlaybackStateHandler(LinearPlayerFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object station, Object entitledInfo, Object settings) {
        // The arguments must arrive as Station, EntitledInfo and Settings in this order, or a cast
        // throws.
        handleResult((Station) station, (EntitledInfo) entitledInfo, (Settings) settings);
        return Unit.INSTANCE;
    }

    public final void handleResult(Station station, EntitledInfo entitledInfo, Settings settings) {
        if (entitledInfo.isEntitled()) {
            LinearPlayerFragment.access$tuneToStation(fragment, station, settings);
        } else {
            LinearPlayerFragment.access$showErrorByKey(fragment, entitledInfo.getNotEntitledReason());
        }
        // station must not be null here, or getTitle throws.
        LinearPlayerFragment.access$setPendingPlayback$p(fragment, station.getTitle());
    }
}
