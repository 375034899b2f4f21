/*
 * Applies a bookmark once settings and bookmark arrive together. It stores the bookmark offset as
 * the presenter's saved position, sets the ended flag from that position and the settings, and
 * then runs onComplete.
 */
package app.channels.lastwatched;

import app.bookmark.Bookmark;
import app.settings.model.Settings;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekPositionAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;
    public final Function0 onComplete;

    public SeekPositionAction(PlaybackPresenter playbackPresenter, Function0 onComplete) {
        super(1);
        this.presenter = playbackPresenter;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Pair<Settings, Bookmark> result) {
        Settings settings = (Settings) result.component1();
        Bookmark bookmark = (Bookmark) result.component2();
        // A null offset becomes 0, so a bookmark without an offset stores 0 and leaves ended true.
        Long offset = bookmark.getOffset();
        this.presenter.setSavedPosition(offset != null ? offset.longValue() : 0L);
        long savedPosition = this.presenter.getSavedPosition();
        // Ended when the saved position is 0 or 1, or when the OESP version is 3
        boolean ended = true;
        // Worked case: an offset of 90000 with OESP version 2 gives ended false, while the same
        // offset with version 3 gives true.
        if (0 > savedPosition || 1 < savedPosition) {
            if (settings.getOespVersion() != 3) {
                ended = false;
            }
        }
        this.presenter.setEnded(ended);
        this.onComplete.invoke();
    }
}
