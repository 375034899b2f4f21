/*
 * Handles the station exclusion rules for one channel listing. If a rule for the listing's station
 * forbids play, the presenter's listener gets an error string and nothing else happens. Otherwise
 * an id is picked and the presenter is asked to check authorization, with a StartPlaybackAction to
 * run afterwards.
 */
package app.channels.lastwatched;

import app.R;
import app.drm.status.Listing;
import app.settings.model.StationExclusion;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ChannelAvailabilityAction extends Lambda implements Function1 {
    public final Listing channel;
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public ChannelAvailabilityAction(PlaybackPresenter playbackPresenter, Listing listing, LifecycleOwner tuneCallback) {
        super(1);
        this.presenter = playbackPresenter;
        this.channel = listing;
        this.tuneCallback = tuneCallback;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((List) obj);
        return Unit.INSTANCE;
    }

    /**
     * Play stays allowed when the rules list is null, when no rule matches the station id, or when
     * the matching rule's disallow flag is false or null. Only the first matching rule is
     * consulted.
     */
    public final void onResult(List<StationExclusion> rules) {
        boolean playDisallowed = false;
        if (rules != null) {
            Object obj = null;
            for (Object next : rules) {
                if (Intrinsics.areEqual(((StationExclusion) next).getStationId(), this.channel.getStationId())) {
                    obj = next;
                    break;
                }
            }
            StationExclusion stationExclusion = (StationExclusion) obj;
            if (stationExclusion != null) {
                if (Intrinsics.areEqual(stationExclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                    playDisallowed = true;
                }
            }
        }
        if (playDisallowed) {
            PlaybackPresenter.getListener(this.presenter).onProgressChanged(R.string.player_error_device_cannot_play_channel);
            return;
        }
        PlaybackPresenter playbackPresenter = this.presenter;
        LifecycleOwner tuneCallback = this.tuneCallback;
        // The id falls back from media group id to root id to listing id. For example, a listing
        // with no media group id but a root id of r1 is checked under r1. The value can still be
        // null if all three are null.
        String mediaGroupId = this.channel.getMediaGroupId();
        if (mediaGroupId == null) {
            mediaGroupId = this.channel.getRootId();
        }
        if (mediaGroupId == null) {
            mediaGroupId = this.channel.getListingId();
        }
        // False is passed as the fourth argument here, while CheckSupportedAction passes true when
        // a recording id is present.
        PlaybackPresenter.checkAuth(playbackPresenter, tuneCallback, mediaGroupId, false, new StartPlaybackAction(this));
    }
}
