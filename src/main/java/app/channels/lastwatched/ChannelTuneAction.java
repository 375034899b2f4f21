/*
 * Receives a media detail paired with the station exclusion rules. If a rule matching the media's
 * subtitle disallows play, playback is blocked. Otherwise a media group is built from the detail
 * and handed to the presenter's listener as the selected stream. It is created by TuneStreamAction
 * and reads that action's presenter and channel name.
 */
package app.channels.lastwatched;

import app.R;
import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import app.settings.model.StationExclusion;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class ChannelTuneAction extends Lambda implements Function1 {
    public final TuneStreamAction parent;

    public ChannelTuneAction(TuneStreamAction tuneStreamAction) {
        super(1);
        this.parent = tuneStreamAction;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Pair) obj);
        return Unit.INSTANCE;
    }

    /**
     * The subtitle is compared against each rule's station id, and a null subtitle or null rule
     * list skips the check and allows play. Only the first rule whose station id equals the
     * subtitle counts, and its disallow flag must be exactly true.
     */
    public final void onResult(Pair<DetailMedia, ? extends List<StationExclusion>> result) {
        boolean playDisallowed = false;
        DetailMedia mediaItem = (DetailMedia) result.component1();
        List exclusions = (List) result.component2();
        String subtitle = mediaItem.getSubtitle();
        if (subtitle != null && exclusions != null) {
            Iterator it = exclusions.iterator();
            Object match;
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (Intrinsics.areEqual(((StationExclusion) next).getStationId(), subtitle)) {
                        match = next;
                        break;
                    }
                } else {
                    match = null;
                    break;
                }
            }
            StationExclusion stationExclusion = (StationExclusion) match;
            if (stationExclusion != null) {
                if (Intrinsics.areEqual(stationExclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                    playDisallowed = true;
                }
            }
        }
        if (playDisallowed) {
            PlaybackPresenter.getListener(this.parent.presenter).onProgressChanged(R.string.player_error_device_cannot_play_channel);
            return;
        }
        // The media group is built only after the exclusion check passes, so a blocked channel
        // never reaches onStreamSelected.
        DetailMediaGroup fromDetailMedia = DetailMediaGroup.COMPANION.createMediaGroup(mediaItem);
        PlaybackPresenter.getListener(this.parent.presenter).onStreamSelected(this.parent.channelName, fromDetailMedia, PlaybackPresenter.getLive(this.parent.presenter));
        // Ready is set true only when the medium equals "movie", ignoring case. For example,
        // "Movie" gives true, while "episode" or a null medium gives false.
        this.parent.presenter.setReady(StringsKt.equals("movie", fromDetailMedia.getMedium(), true));
    }
}
