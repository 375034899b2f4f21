/*
 * Opens the generic error screen for a throwable. It uses the context captured at construction
 * both to build the intent and to start the activity.
 */
package app.guide.feed;

import android.content.Context;

import app.base2.BaseApplication;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAction extends Lambda implements Function1 {
    public final Context context;

    public ShowErrorAction(EpisodeListPresenter episodeListPresenter, Context context) {
        super(1);
        this.context = context;
    }

    public final void showError(Throwable th) {
        BaseApplication.Companion companion = BaseApplication.Companion;
        Context context = this.context;
        // The throwable travels inside the intent. Unlike ShowGenericErrorAction, this path does
        // not log it first.
        companion.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, context, null, null, th, 6, null));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        showError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
