/*
 * Maps a loaded media item and its settings to an ObservableFuture of the item's VOD stream and
 * permissions. That result has the same shape as the second half of the nested pair
 * ContentLoadHandler consumes. Only the media item is used; the settings in the pair are ignored.
 */
package app.player.controller;

import app.entitlement.PlayerPermissions;
import app.image.MediaItem;
import app.media.session.StreamSource;
import app.settings.model.Settings;

public final class SourceLoader extends kotlin.jvm.internal.Lambda<app.observable.ObservableFuture<kotlin.Pair<StreamSource, PlayerPermissions>>> implements kotlin.jvm.functions.Function1<kotlin.Pair<? extends MediaItem, Settings>, app.observable.ObservableFuture<kotlin.Pair<StreamSource, PlayerPermissions>>> {
    public final RecordingPlayerPresenter this$0;

    public SourceLoader(RecordingPlayerPresenter recordingPlayerPresenter) {
        super(1);
        this.this$0 = recordingPlayerPresenter;
    }

    @Override
    public final app.observable.ObservableFuture<kotlin.Pair<StreamSource, PlayerPermissions>> invoke(kotlin.Pair<? extends MediaItem, Settings> pair) {
        MediaItem mediaItem = pair.getFirst();
        return this.this$0.getPlayerModel().resolveVodStreams(mediaItem);
    }
}
