/*
 * Error callback for a VodPresenter that logs the throwable and then starts the generic error
 * activity from the presenter's activity, with the throwable carried in the intent.
 */
package app.vod.player;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final VodPresenter $tmp0_rcvr;

    public ShowErrorHandler(VodPresenter vodPresenter) {
        super(1);
        this.$tmp0_rcvr = vodPresenter;
    }

    @Override
    public Unit invoke(Throwable th) {
        showError(th);
        return Unit.INSTANCE;
    }

    public final void showError(Throwable throwable) {
        LogFacade.error(throwable);
        // The same activity is used both to create the intent and to start it for a result with a
        // fixed request code. This happens only after logging.
        BaseApplication.Companion.startActivityForResultInContext(VodPresenter.activityOf(this.$tmp0_rcvr), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, VodPresenter.activityOf(this.$tmp0_rcvr), null, null, throwable, 6, null), 1863);
    }
}
