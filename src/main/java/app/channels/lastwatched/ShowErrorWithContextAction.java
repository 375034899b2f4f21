/*
 * Channel guide error handler that logs the throwable and starts the generic error activity for a
 * result through BaseApplication, passing 1863.
 */
package app.channels.lastwatched;

import android.content.Context;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorWithContextAction extends Lambda implements Function1 {
    /**
     * This context is fixed at construction and is used both to build the intent and to start it.
     */
    public final Context context;

    public ShowErrorWithContextAction(ChannelGuidePresenter channelGuidePresenterImpl, Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable error) {
        LogFacade.error(error);
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = this.context;
        companion.startActivityForResultInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, context, null, null, error, 6, null), 1863);
    }
}
