/*
 * Fills data-binding observables for a detail screen (title, description, subtitle and a progress
 * value) from a listing, a lone media item, or a media group with one of its items. Each bind
 * method overwrites the text fields, resets progress and records a duration in progressFraction;
 * bindListing also keeps the listing and computes progress at once. Progress is -1 when nothing
 * should show, else a value clamped to 0..1. That value is either the share of the listing's
 * start–end window that has passed or a figure from a bookmark's completed, watched and offset
 * values. Description strings come from resource templates and are null when the numbers are
 * missing or exceed 999.
 */
package app.detail;

import app.R;
import android.content.Context;
import app.bookmark.Bookmark;
import app.drm.status.Listing;
import app.image.CatalogItem;
import app.image.MediaItem;
import app.media.detail.DetailMediaGroup;
import app.media.detail.SeriesMap;
import app.timesync.TimeProvider;
import kotlin.text.StringsKt;

public final class DetailPresenter {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    /**
     * Stored by bindListing and cleared by bindMediaGroup, while bindMediaItem leaves it as it
     * was; updateProgressFromPlayer reads its start and end times.
     */
    public Listing listing;
    public final androidx.databinding.ObservableField<String> subtitle = new androidx.databinding.ObservableField<>();
    /**
     * Value -1 means no progress to show; every other value written here is clamped to 0..1 first.
     */
    public final androidx.databinding.ObservableDouble progressLiveData = new androidx.databinding.ObservableDouble();
    public final androidx.databinding.ObservableField<String> description = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<String> title = new androidx.databinding.ObservableField<>();
    /**
     * Gives the current time and the in-window check that picks between elapsed-time progress and
     * bookmark progress.
     */
    public final TimeProvider timeSource;
    /**
     * For listings and media items alike this is the duration in seconds. It
     * is -1 when unknown, and updateProgressFromPlayer multiplies it by 1000.
     */
    public double progressFraction = -1.0d;

    public DetailPresenter(Context context, TimeProvider timeProvider) {
        this.context = context;
        this.timeSource = timeProvider;
    }

    public final androidx.databinding.ObservableField<String> getTitle() {
        return this.title;
    }

    public final androidx.databinding.ObservableField<String> getDescription() {
        return this.description;
    }

    public final androidx.databinding.ObservableField<String> getSubtitle() {
        return this.subtitle;
    }

    public final androidx.databinding.ObservableDouble getProgressLiveData() {
        return this.progressLiveData;
    }

    public final void bindListing(Listing listing2, Bookmark bookmark) {
        androidx.databinding.ObservableField<String> observableField = this.title;
        CatalogItem program = listing2.getProgram();
        observableField.set(program != null ? program.getTitle() : null);
        androidx.databinding.ObservableField<String> observableField2 = this.description;
        Companion companion = Companion;
        // The companion builds the label from the listing's program; a null result clears the
        // description.
        observableField2.set(companion.buildEpisodeLabel(listing2, this.context));
        this.subtitle.set((String) null);
        this.listing = listing2;
        Double durationSeconds = listing2.getDurationSeconds();
        this.progressFraction = durationSeconds != null ? durationSeconds.doubleValue() : -1.0d;
        // Runs last because the bookmark path in updateProgressFromPlayer reads the stored listing
        // and the progressFraction set just above.
        updateProgress(listing2, bookmark);
    }

    public final void updateProgress(Listing listing2, Bookmark bookmark) {
        // Reset first so each early exit (a missing start or end time, or an out-of-window listing
        // with no bookmark) leaves -1.
        this.progressLiveData.set(-1.0d);
        Long startTime = listing2.getStartTime();
        if (startTime != null) {
            long longValue = startTime.longValue();
            Long endTime = listing2.getEndTime();
            if (endTime != null) {
                long longValue2 = endTime.longValue();
                // Outside the window the bookmark decides; updateProgressFromPlayer reads
                // this.listing, which is listing2 when called from bindListing.
                if (!this.timeSource.isWithinRange(Long.valueOf(longValue), Long.valueOf(longValue2))) {
                    if (bookmark != null) {
                        updateProgressFromPlayer(bookmark);
                    }
                    return;
                }
                // share of the listing's time range that has already passed
                double elapsedFraction = (double) (this.timeSource.nowMillis() - longValue) / Math.abs(longValue2 - longValue);
                // Example: start 1000, end 5000, now 2000 gives 1000 / 4000 = 0.25.
                double min = Math.min(1.0d, Math.max(0.0d, elapsedFraction));
                this.progressLiveData.set(min);
            }
        }
    }

    public final void updateProgressFromPlayer(Bookmark bookmark) {
        Listing listing2 = this.listing;
        // With no stored listing (never bound, or cleared by bindMediaGroup) control skips to the
        // bookmark path below.
        if (listing2 != null) {
            Long startTime = listing2.getStartTime();
            // A missing start or end time returns without writing progress, so the earlier value
            // stays.
            if (startTime == null) {
                return;
            }
            long longValue = startTime.longValue();
            Long endTime = listing2.getEndTime();
            if (endTime == null) {
                return;
            }
            long longValue2 = endTime.longValue();
            if (this.timeSource.isWithinRange(Long.valueOf(longValue), Long.valueOf(longValue2))) {
                double elapsedFraction = (double) (this.timeSource.nowMillis() - longValue) / Math.abs(longValue2 - longValue);
                // Inside the window the elapsed share shows only once the bookmark is completed or
                // marked watched; otherwise -1.
                if (!bookmark.getCompleted() && !kotlin.jvm.internal.Intrinsics.areEqual(bookmark.getWatched(), Boolean.TRUE)) {
                    this.progressLiveData.set(-1.0d);
                } else {
                    this.progressLiveData.set(Math.min(1.0d, Math.max(0.0d, elapsedFraction)));
                }
                return;
            }
        }
        // Reached with no listing or when now lies outside its window; progress then rests on the
        // duration and the bookmark.
        this.progressLiveData.set(-1.0d);
        // An unknown duration (-1) keeps progress hidden.
        if (this.progressFraction < 0) {
            return;
        }
        if (!bookmark.getCompleted() && !kotlin.jvm.internal.Intrinsics.areEqual(bookmark.getWatched(), Boolean.TRUE)) {
            this.progressLiveData.set(-1.0d);
        } else if (bookmark.getCompleted()) {
            this.progressLiveData.set(1.0d);
        } else {
            // Reached only when watched is true and completed is false. Example: a 1800 duration
            // gives total 1,800,000, and an offset of 450,000 gives 0.25.
            double total = this.progressFraction * 1000.0F;
            Long position = bookmark.getOffset();
            // With no offset the value stays -1.
            if (position != null) {
                long longValue = position.longValue();
                this.progressLiveData.set(Math.min(1.0d, Math.max(0.0d, longValue / total)));
            }
        }
    }

    /**
     * Unlike bindMediaGroup, keeps any previously stored listing, so updateProgressFromPlayer may
     * still use that listing's window.
     */
    public final void bindMediaItem(MediaItem mediaItem) {
        this.title.set(mediaItem.getTitle());
        this.description.set((String) null);
        this.subtitle.set((String) null);
        this.progressLiveData.set(-1.0d);
        Double progress = mediaItem.getDuration();
        this.progressFraction = progress != null ? progress.doubleValue() : -1.0d;
    }

    public final void bindMediaGroup(DetailMediaGroup detailMediaGroup, MediaItem mediaItem) {
        this.title.set(detailMediaGroup.getTitle());
        this.description.set(buildSeasonEpisodeLabel(detailMediaGroup, mediaItem));
        this.subtitle.set((String) null);
        this.progressLiveData.set(-1.0d);
        Double progress = mediaItem.getDuration();
        this.progressFraction = progress != null ? progress.doubleValue() : -1.0d;
        // Dropping the listing makes updateProgressFromPlayer use only the bookmark and the
        // duration.
        this.listing = null;
    }

    /**
     * Returns a label only when a series link matches the item's parent id and both the season and
     * the episode are at most 999; otherwise it returns null. The first matching link wins.
     */
    public final String buildSeasonEpisodeLabel(DetailMediaGroup detailMediaGroup, MediaItem mediaItem) {
        Integer num = null;
        Iterable<? extends SeriesMap> seriesLinks = detailMediaGroup.getSeriesLinks();
        if (seriesLinks != null) {
            for (SeriesMap seriesMap : seriesLinks) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(seriesMap.getId(), mediaItem.getParentId())) {
                    num = seriesMap.getSeriesNumber();
                    break;
                }
            }
        }
        String seriesEpisodeNumber = mediaItem.getSeriesEpisodeNumber();
        if (num != null && seriesEpisodeNumber != null) {
            // a non-numeric episode number counts as 0
            Integer episodeNumber = StringsKt.toIntOrNull(seriesEpisodeNumber);
            if ((episodeNumber != null ? episodeNumber.intValue() : 0) <= 999 && num.intValue() <= 999) {
                // Joins the season-episode string (built from the raw episode text, not the parsed
                // number) with the secondary title, or the title when that is null, using ": ";
                // filterNotNull drops a null title and leaves the season-episode string alone.
                return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{this.context.getString(R.string.detail_label_season_episode_android, String.valueOf(num.intValue()), seriesEpisodeNumber), mediaItem.getSecondaryTitle() == null ? mediaItem.getTitle() : mediaItem.getSecondaryTitle()}), ": ", "", "", -1, "...", null);
            }
        }
        return null;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null when the program or its episode number is missing, the number is not an
         * integer, or it exceeds 999; negative numbers pass. Otherwise the episode label is
         * followed by ": " and the secondary title only when that differs from the title, e.g.
         * title "Show" with secondary "Finale" gives the label plus ": Finale", while a secondary
         * equal to the title gives the label alone.
         */
        public final String buildEpisodeLabel(Listing listing, Context context) {
            String secondaryTitle;
            MediaItem program = listing.getProgram();
            String seriesEpisodeNumber = program != null ? program.getSeriesEpisodeNumber() : null;
            if (seriesEpisodeNumber != null) {
                Integer intOrNull = StringsKt.toIntOrNull(seriesEpisodeNumber);
                if (intOrNull == null) {
                    return null;
                }
                int intValue = intOrNull.intValue();
                if (intValue > 999) {
                    return null;
                }
                // getProgram() is non-null here because the episode number was read from it.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(listing.getProgram().getTitle(), listing.getProgram().getSecondaryTitle())) {
                    secondaryTitle = listing.getProgram().getSecondaryTitle() != null ? listing.getProgram().getSecondaryTitle() : null;
                } else {
                    secondaryTitle = null;
                }
                return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{context.getString(R.string.detail_label_episode_int, Integer.valueOf(intValue)), secondaryTitle}), ": ", "", "", -1, "...", null);
            }
            return null;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
