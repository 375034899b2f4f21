/*
 * Updates a detail view's title, subtitle and season/episode label once the DetailMedia for a
 * media item has loaded. Both the title and the subtitle receive the media's title. The label is
 * built from a string resource, with the two numbers passed as decimal strings.
 */
package app.frequency.rotation;

import app.R;
import app.image.MediaItem;
import app.media.detail.DetailMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class SeasonLabelUpdater extends Lambda implements Function1 {
    public final MediaItem $item;
    public final DetailViewModel $this_updateNpvrRecordingLabels;

    public SeasonLabelUpdater(DetailViewModel detailViewModel, MediaItem mediaItem) {
        super(1);
        this.$this_updateNpvrRecordingLabels = detailViewModel;
        this.$item = mediaItem;
    }

    @Override
    public Object invoke(Object obj) {
        updateDetailLabel((DetailMedia) obj);
        return Unit.INSTANCE;
    }

    public final void updateDetailLabel(DetailMedia detailMedia) {
        this.$this_updateNpvrRecordingLabels.getTitle().set(detailMedia.getTitle());
        this.$this_updateNpvrRecordingLabels.getSubtitle().set(detailMedia.getTitle());
        String seriesEpisodeNumber = this.$item.getSeriesEpisodeNumber();
        // A null episode number is replaced by "0", which parses to 0. A non-numeric value parses
        // to null and suppresses the label.
        Integer episodeNumber = StringsKt.toIntOrNull(seriesEpisodeNumber == null ? "0" : seriesEpisodeNumber);
        // The helper's string is parsed the same way, so a null result or non-numeric text also
        // skips the label.
        Integer seasonNumber = StringsKt.toIntOrNull(DetailViewModel.getEpisodeNumber(this.$this_updateNpvrRecordingLabels, detailMedia, this.$item));
        // Both numbers must be below 999. For example, 2 and 5 set the label, while 999 leaves
        // whatever label was there before untouched.
        if (seasonNumber != null && seasonNumber.intValue() < 999 && episodeNumber != null && episodeNumber.intValue() < 999) {
            this.$this_updateNpvrRecordingLabels.getRemainingLabel().set(DetailViewModel.getAppContext(this.$this_updateNpvrRecordingLabels)
                    .getString(R.string.detail_label_season_episode_android, String.valueOf(seasonNumber.intValue()),
                    String.valueOf(episodeNumber.intValue())));
        }
    }
}
