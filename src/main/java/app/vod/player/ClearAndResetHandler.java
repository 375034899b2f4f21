/*
 * Error callback for a SeriesPresenter that ignores the throwable and resets the presenter. It
 * clears the media items, sets the single-item flag to true, and refreshes the UI.
 */
package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearAndResetHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final SeriesPresenter $tmp0_rcvr;

    public ClearAndResetHandler(SeriesPresenter seriesPresenter) {
        super(1);
        this.$tmp0_rcvr = seriesPresenter;
    }

    @Override
    public Unit invoke(Throwable th) {
        clearAndReset(th);
        return Unit.INSTANCE;
    }

    public final void clearAndReset(Throwable th) {
        SeriesPresenter.callSetMediaItems(this.$tmp0_rcvr, null);
        SeriesPresenter.callSetIsSingleItem(this.$tmp0_rcvr, true);
        // Refresh comes last, after both the items and the flag have been reset.
        SeriesPresenter.callRefreshUi(this.$tmp0_rcvr);
    }
}
