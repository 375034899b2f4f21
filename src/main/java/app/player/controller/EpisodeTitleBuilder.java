/*
 * Builds a season-and-episode title for a media item once its media group's details load. It
 * writes title, subtitle and description to the RecordingPlayerPresenter, which it reaches through
 * the ContentLoadHandler it holds. The season comes from the group's series link matching the
 * item's parent id, or else from the item's own season text. When no usable season and episode
 * exist, or either one exceeds 999, it falls back to the item's plain title.
 */
package app.player.controller;

import app.R;
import android.content.Context;

import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.media.detail.SeriesMap;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.text.StringsKt;

public final class EpisodeTitleBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MediaItem $media;
    public final ContentLoadHandler this$0;

    public EpisodeTitleBuilder(ContentLoadHandler contentLoadHandler, MediaItem mediaItem) {
        super(1);
        this.this$0 = contentLoadHandler;
        this.$media = mediaItem;
    }

    public final void buildEpisodeTitle(DetailMedia detailMedia) {
        Iterable seriesLinks = detailMedia.getSeriesLinks();
        Integer seasonNumber = null;
        // Season number from the matching series link, else parsed from the media
        found: {
            if (seriesLinks != null) {
                Iterator it = seriesLinks.iterator();
                Object link;
                do {
                    if (!it.hasNext()) {
                        link = null;
                        break;
                    }
                    link = it.next();
                } while (!kotlin.jvm.internal.Intrinsics.areEqual(((SeriesMap) link).getId(), this.$media.getParentId()));
                SeriesMap seriesMap = (SeriesMap) link;
                if (seriesMap != null) {
                    Integer seriesNumber = seriesMap.getSeriesNumber();
                    if (seriesNumber != null) {
                        seasonNumber = seriesNumber;
                        // A matching link with no series number falls through to parsing the
                        // item's season text.
                        break found;
                    }
                }
            }
            String seasonText = this.$media.getSeasonNumber();
            if (seasonText != null) {
                // toIntOrNull gives null for non-numeric text such as "S2", and a null season
                // later sends control to the fallback title.
                seasonNumber = StringsKt.toIntOrNull(seasonText);
            }
        }
        String seriesEpisodeNumber = this.$media.getSeriesEpisodeNumber();
        if (seasonNumber != null && seriesEpisodeNumber != null) {
            Integer episodeNumber = StringsKt.toIntOrNull(seriesEpisodeNumber);
            // An unparsable episode counts as 0 for this bound, but its raw text still goes into
            // the label; only the upper bound is checked. Example: season 3 with episode "12"
            // passes, while season 1000 falls back.
            if ((episodeNumber != null ? episodeNumber.intValue() : 0) <= 999 && seasonNumber.intValue() <= 999) {
                StringBuilder sb = new StringBuilder();
                String showTitle = detailMedia.getTitle();
                // A null or blank show title omits the prefix, so the title then starts directly
                // with the season-episode label.
                if (showTitle != null && !StringsKt.isBlank(showTitle)) {
                    sb.append(detailMedia.getTitle());
                    sb.append(" - ");
                }
                sb.append(RecordingPlayerPresenter.getContext(this.this$0.this$0).getString(R.string.player_label_season_episode_android, String.valueOf(seasonNumber.intValue()), seriesEpisodeNumber));
                String secondaryTitle = this.$media.getSecondaryTitle();
                if (secondaryTitle == null) {
                    secondaryTitle = this.$media.getTitle();
                }
                if (secondaryTitle != null) {
                    // The secondary title is preferred over the item title. The title joins it
                    // with " : ", while the description below joins with ": ".
                    sb.append(" : ");
                    sb.append(secondaryTitle);
                }
                String episodeTitle = sb.toString();
                this.this$0.this$0.getSubtitle().set(detailMedia.getTitle());
                this.this$0.this$0.getTitle().set(episodeTitle);
                StringBuilder description = new StringBuilder();
                int detailLabel = R.string.detail_label_season_episode_android;
                Context context = RecordingPlayerPresenter.getContext(this.this$0.this$0);
                Object[] formatArgs = {String.valueOf(seasonNumber.intValue()), seriesEpisodeNumber};
                description.append(context.getString(detailLabel, Arrays.copyOf(formatArgs, formatArgs.length)));
                String descriptionName = this.$media.getSecondaryTitle();
                if (descriptionName == null) {
                    descriptionName = this.$media.getTitle();
                }
                if (descriptionName != null) {
                    description.append(": ");
                    description.append(descriptionName);
                }
                this.this$0.this$0.getDescription().set(description.toString());
                return;
            }
        }
        // The fallback leaves the description untouched, unlike EpisodeTitleErrorHandler, which
        // clears it.
        this.this$0.this$0.getTitle().set(this.$media.getTitle());
        this.this$0.this$0.getSubtitle().set(this.$media.getTitle());
    }

    @Override
    public Object invoke(Object o) {
        buildEpisodeTitle((DetailMedia) o);
        return kotlin.Unit.INSTANCE;
    }
}
