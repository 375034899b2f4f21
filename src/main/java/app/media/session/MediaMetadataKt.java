/*
 * Turns a player presenter's current observable values into session metadata: the title as text,
 * the duration as a long, and a year parsed from the presenter's duration text, with -1 used
 * wherever a value is absent or does not parse.
 */
package app.media.session;

import android.support.v4.media.MediaMetadataCompat;

import app.player.controller.BasePlayerPresenter;

import kotlin.text.StringsKt;

public final class MediaMetadataKt {

    /**
     * Gives the same result as buildMediaMetadata, and each call builds a fresh object from the
     * presenter's values at that moment.
     */
    public static final MediaMetadataCompat toMediaMetadata(BasePlayerPresenter playerPresenter) {
        return buildMediaMetadata(playerPresenter);
    }

    public static final MediaMetadataCompat buildMediaMetadata(BasePlayerPresenter presenter) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        String titleKey = "android.media.metadata.TITLE";
        CharSequence title = (CharSequence) presenter.getTitle().get();
        builder.putText(titleKey, title);
        String durationKey = "android.media.metadata.DURATION";
        Long duration = (Long) presenter.getDuration().get();
        long fallback = -1;
        long durationValue = duration != null ? duration.longValue() : fallback;
        builder.putLong(durationKey, durationValue);
        String yearKey = "android.media.metadata.YEAR";
        String yearText = (String) presenter.getDurationText().get();
        long year = fallback;
        if (yearText != null) {
            // Text that is not a plain integer, such as "1:30", yields null here, so the year
            // stays -1.
            Long parsedYear = StringsKt.toLongOrNull(yearText);
            if (parsedYear != null) {
                year = parsedYear;
            }
        }
        builder.putLong(yearKey, year);
        return builder.build();
    }
}
