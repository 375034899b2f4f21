/*
 * Decides whether the dialog's video is a favorite by scanning the fetched favorite list for its
 * id. It then clears the dialog's loading flag and rebuilds its options.
 */
package app.frequency.page;

import app.frequency.model.FrequencyVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;

public final class FavoriteChannelsHandler extends Lambda<Unit> implements Function1<List<FrequencyVideo>, Unit> {

    public final VideoOptionsDialog fragment;

    public FavoriteChannelsHandler(VideoOptionsDialog dialog) {
        super(1);
        this.fragment =  dialog;
    }

    @Override
    public Unit invoke(List<FrequencyVideo> videos) {
        FrequencyVideo toggledFavorite = null;
        for (FrequencyVideo video : videos) {
            // Objects.equals lets two null ids count as a match. The first match ends the scan,
            // since only presence matters, so an empty list leaves the video not favorite.
            if (Objects.equals(video.getVideoId(), fragment.getVideoId())) {
                toggledFavorite = video;
                break;
            }
        }

        fragment.isFavorite = toggledFavorite != null;
        fragment.actionEnabled = false;
        fragment.refresh();

        return Unit.INSTANCE;
    }

}
