/*
 * Error callback for a SeriesPresenter that logs the throwable and then opens the generic error
 * activity from the presenter's activity, with the throwable placed in the intent.
 */
package app.vod.player;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeasonErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final SeriesPresenter $tmp0_rcvr;

    public SeasonErrorHandler(SeriesPresenter seriesPresenter) {
        super(1);
        this.$tmp0_rcvr = seriesPresenter;
    }

    @Override
    public Unit invoke(Throwable th) {
        showError(th);
        return Unit.INSTANCE;
    }

    public final void showError(Throwable throwable) {
        LogFacade.error(throwable);
        // The presenter's activity both builds the intent and starts it for a result, using a
        // fixed request code. Logging always happens before the screen is started.
        BaseApplication.Companion.startActivityForResultInContext(SeriesPresenter.activityOf(this.$tmp0_rcvr), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, SeriesPresenter.activityOf(this.$tmp0_rcvr), null, null, throwable, 6, null), 1863);
    }
}
