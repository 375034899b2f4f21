package app.player.controller;

import app.entitlement.PlayerPermissions;
import app.image.MediaItem;
import app.media.session.StreamSource;
import app.settings.model.Settings2;

public final class SourceLoader extends i.f.b.l_2 implements i.f.a.b_2 {
    public final RecordingPlayerPresenter this$0;

    public SourceLoader(RecordingPlayerPresenter recordingPlayerPresenter) {
        super(1);
        this.this$0 = recordingPlayerPresenter;
    }

    /**
     * Only the media item is resolved. The settings half of the pair is ignored here.
     */
    public final c.h.a.a.w<i.k_2<StreamSource, PlayerPermissions>> invoke(i.k_2<? extends MediaItem, Settings2> pair) {
        MediaItem mediaItem = pair.a();
        return this.this$0.getPlayerModel$common_release().resolve(mediaItem);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not an i.k_2 fails with ClassCastException.
        return invoke((i.k_2) o);
    }
}
