/*
 * Logs a throwable, then opens the generic error screen for it. The context is taken from the
 * presenter at the time of the error rather than captured at construction.
 */
package app.guide.feed;

import android.content.Context;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowGenericErrorAction extends Lambda implements Function1 {
    public final EpisodeListPresenter owner;

    public ShowGenericErrorAction(EpisodeListPresenter episodeListPresenter) {
        super(1);
        this.owner = episodeListPresenter;
    }

    public final void showGenericError(Throwable th) {
        // Logging comes first, so the error is already recorded even if building or starting the
        // activity later throws.
        LogFacade.error(th);
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = EpisodeListPresenter.getContext(this.owner);
        // getContext is called once for the start call and once for the intent. Both calls read
        // the presenter in this same call.
        companion.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, EpisodeListPresenter.getContext(this.owner), null, null, th, 6, null));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        showGenericError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
