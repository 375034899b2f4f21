/*
 * Supplies a resume offset for VOD playback through OffsetSource. getOffset delegates to
 * computeOffset, which collects these values from the fragment, its presenter and a weakly held
 * PlayerSurfaceView: a duration in milliseconds, listing and recording ids, start and end offsets,
 * and the current player offset. It then waits for settings and asks ResumePositionCalculator for
 * the position. setOffsetRef must be called before computeOffset reaches the surface lookup, or
 * that step throws.
 */
package app.player.endscreen;

import app.jalreto.SettingsCache;
import app.drm.status.Listing;
import app.image.MediaItem;
import app.image.VodItem;
import app.model.playback.offset.OffsetSource;
import app.player.controller.BasePlayerPresenter;
import app.model.recording.Recording;
import app.settings.model.Settings;
import app.rating2.ResumePositionCalculator;
import app.drm.PlayerSurfaceView;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import java.lang.ref.WeakReference;

public final class OffsetProvider implements OffsetSource {
    /**
     * Held weakly, so the surface view can be collected. A cleared reference only makes the player
     * offset null.
     */
    public WeakReference<PlayerSurfaceView> offsetRef;
    public final /* synthetic */ VodPlayerFragment fragment;
    public final /* synthetic */ SettingsCache session;

    public final void setOffsetRef(WeakReference<PlayerSurfaceView> weakReference) {
        this.offsetRef = weakReference;
    }

    @Override
    public Long getOffset() {
        return computeOffset();
    }

    public OffsetProvider(SettingsCache settingsCache, VodPlayerFragment vodPlayerFragment) {
        this.session = settingsCache;
        this.fragment = vodPlayerFragment;
    }

    public final Long computeOffset() {
        // A stopped fragment returns null at once, before any other lookup.
        boolean canResume = !this.fragment.isStopped();
        Long offset = null;
        if (!canResume) {
            return null;
        }
        BasePlayerPresenter viewModel = this.fragment.getSession();
        // With no presenter the result is also null.
        if (viewModel != null) {
            Listing listing = this.fragment.getAsset();
            Recording recording = this.fragment.getChannel();
            VodItem vodItem = viewModel.getCurrentVideo().get();
            Double vodDuration;
            Long durationMs;
            // durations are in seconds, the calculator expects milliseconds
            if (vodItem != null && (vodDuration = vodItem.getDuration()) != null) {
                // The video item's duration wins over the listing's. Example: 5400.5 seconds gives
                // 5400500 ms, and the long cast drops any fraction below a millisecond.
                durationMs = (long) (vodDuration * 1000L);
            } else if (listing != null) {
                Double listingDuration = listing.getDurationSeconds();
                if (listingDuration != null) {
                    durationMs = (long) (listingDuration * 1000L);
                } else {
                    durationMs = null;
                }
            } else {
                durationMs = null;
            }
            String recordingId;
            if (recording != null) {
                recordingId = recording.getId();
            } else {
                recordingId = null;
            }
            String listingId;
            if (listing != null) {
                listingId = listing.getListingId();
            } else {
                listingId = null;
            }
            WeakReference<PlayerSurfaceView> offsetRef = this.offsetRef;
            if (offsetRef == null) {
                // Raises NullPointerException when setOffsetRef was never called. This is outside
                // the try, so the exception reaches getOffset's caller.
                throw null;
            }
            PlayerSurfaceView surfaceView = offsetRef.get();
            // Null when the surface view has been collected.
            Long playerOffset = surfaceView != null ? surfaceView.getOffset() : null;
            // Start and end offsets are sent only when both a listing id and a recording id exist;
            // otherwise both are null.
            Long startTime = listingId != null && recordingId != null ? Long.valueOf(viewModel.getStartOffset()) : null;
            Long endTime = listingId != null && recordingId != null ? Long.valueOf(this.fragment.getEndOffset()) : null;
            try {
                // Waits on the settings with a 30000 timeout. Any failure here or in the
                // calculator goes to LogFacade.error, and the result stays null.
                Settings settings = (Settings) this.session.getSettings().await(30000L);
                // The second argument is true when there is no listing id.
                offset = ResumePositionCalculator.INSTANCE.resumePosition(settings, listingId == null, durationMs, startTime, endTime, playerOffset);
            } catch (Throwable e) {
                app.log.LogFacade.error(e);
            }
            return offset;
        }
        return null;
    }
}
