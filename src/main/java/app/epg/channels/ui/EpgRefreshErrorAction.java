/*
 * Logs each refresh error and turns a network error into one launch of GenericErrorActivity from
 * the given context. The NewEpgViewModel flag read by getNowPlaying blocks the launch once set.
 * This callback sets the flag itself, so a run of network failures opens the screen once.
 */
package app.epg.channels.ui;

import android.content.Context;

import app.base2.BaseApplication;
import app.log.LogFacade;
import app.net.response.ThrowableUtils;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpgRefreshErrorAction extends Lambda implements Function1 {
    public final NewEpgViewModel viewModel;
    public final Context context;

    public EpgRefreshErrorAction(NewEpgViewModel newEpgViewModel, Context context) {
        super(1);
        this.viewModel = newEpgViewModel;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        LogFacade.error(th);
        if (!this.viewModel.getNowPlaying() && ThrowableUtils.isNetworkError(th)) {
            // The flag is set before startActivityInContext, so an error that arrives while the
            // screen opens is only logged.
            this.viewModel.setNowPlaying(true);
            BaseApplication.Companion companion = BaseApplication.Companion;
            Context context = this.context;
            companion.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, context, null, null, th, 6, null));
        }
    }
}
