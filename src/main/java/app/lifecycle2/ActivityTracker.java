/*
 * Tracks which activities are started and when the last one stopped, and from that decides whether
 * a backgrounded state has lasted long enough to clear. onActivityStopped stamps backgroundedAt
 * once the started list becomes empty. While inBackground is set, onActivityStarted clears it if
 * ten minutes have passed since that stamp, then resets the stamp. applyState copies the session's
 * parental PIN flag into inBackground. The isExpired overloads for content objects unwrap their
 * argument and delegate to another overload, returning false when there is nothing to check.
 */
package app.lifecycle2;

import android.app.Activity;

import app.account.model.ParentalSettings;
import app.account.model.ProfileSettings;
import app.account.model.WebSession;
import app.bookmark.Bookmark;
import app.channels.list.ChannelStreamItem;
import app.drm.status.Listing;
import app.image.CatalogItem;
import app.image.MediaItem;
import app.media.detail.DetailMedia;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the started activities and of the time the last one was stopped.
 */
public final class ActivityTracker {
    /**
     * 60,000 ms; the expiry window is ten of these, 600,000 ms.
     */
    private static final long MS_IN_MINUTE = 60 * 1000;

    /**
     * Activities started and not yet stopped; remove takes out one occurrence, so an activity
     * added twice needs two stops before the list is empty.
     */
    public List<Activity> activities = new ArrayList<>();
    public boolean inBackground = false;
    /**
     * -1 means at least one activity is visible; otherwise it holds the wall-clock ms when the
     * list last became empty.
     */
    public long backgroundedAt = -1;

    static {
        new Companion(null);
    }

    public void applyState(WebSession state) {
        ProfileSettings profile = state.getProfileSettings();
        if (profile != null) {
            ParentalSettings parentalSettings = profile.getParentalSettings();
            if (parentalSettings != null) {
                parentalSettings.getUnrestrictedContentRatingCodes();
            }
        }

        inBackground = state.getParentalPinVerified();
    }

    public void onActivityStarted(Activity activity) {
        activities.add(activity);

        if (inBackground) {
            // The expiry check must run before backgroundedAt is reset below, because -1 makes
            // isExpired return false.
            if (isExpired()) {
                leaveBackground();
            }
        }

        // They're in the UI again
        backgroundedAt = -1;
    }

    public void onActivityStopped(Activity activity) {
        activities.remove(activity);

        if (activities.isEmpty()) {
            backgroundedAt = System.currentTimeMillis();
        }
    }

    public void enterBackground() {
        inBackground = true;
    }

    public void leaveBackground() {
        inBackground = false;
    }

    public boolean isExpired() {
        // Example: a stamp of 1,000,000 ms counts as expired from 1,600,000 ms on, and the
        // boundary itself counts.
        return backgroundedAt == -1 ? false : backgroundedAt + (10 * MS_IN_MINUTE) <= System.currentTimeMillis();
    }

    public boolean isExpired(DetailMedia stream) {
        return isExpired(stream.getContentName());
    }

    public boolean isExpired(MediaItem mediaItem) {
        return isExpired(mediaItem.getId());
    }

    public boolean isExpired(Listing program) {
        CatalogItem catalogItem = program.getProgram();
        return isExpired(catalogItem != null ? catalogItem.getParentalRating() : null);
    }

    /**
     * Stream info takes precedence over availability; with neither, the result is false.
     */
    public boolean isExpired(ChannelStreamItem item) {
        DetailMedia detailMedia = item.getStreamInfo();
        if (detailMedia != null) {
            return isExpired(detailMedia);
        }

        MediaItem mediaItem = item.getAvailability();
        if (mediaItem != null) {
            return isExpired(mediaItem);
        }

        return false;
    }

    /**
     * The listing takes precedence over the media item; with neither, the result is false.
     */
    public boolean isExpired(Bookmark bookmark) {
        Listing program = bookmark.getListing();
        if (program != null) {
            return isExpired(program);
        }

        MediaItem mediaItem = bookmark.getMediaItem();
        if (mediaItem != null) {
            return isExpired(mediaItem);
        }

        return false;
    }

    /**
     * Ignores its argument and returns false, so any overload that reaches it yields false.
     */
    public boolean isExpired(String ignored) {
        return false;
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
