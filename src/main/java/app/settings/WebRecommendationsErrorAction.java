/*
 * Handles a failure on the web-recommendations settings screen by logging the throwable, opening
 * the generic error screen with it, and finishing the activity. Unlike the channel-order error
 * handler, it sends no report through a settings manager.
 */
package app.settings;

import android.app.Activity;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebRecommendationsErrorAction extends Lambda implements Function1 {
    public final WebRecommendationsOptionActivity activity;

    public final void showError(Throwable error) {
        LogFacade.error(error);
        Activity context = this.activity;
        context.startActivity(GenericErrorActivity.Companion.createIntent(context,
                null, null, error));
        // finish runs after the error screen is started, so the user is left on the error screen
        // rather than on the failed settings screen.
        this.activity.finish();
    }

    @Override
    public Object invoke(Object p1) {
        showError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public WebRecommendationsErrorAction(WebRecommendationsOptionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
