/*
 * Handles a failed channels request for the channel-order settings screen. The throwable given to
 * invoke is logged and reported through the activity's settings manager under the label "Channels
 * request". It is then shown on the generic error screen, and the activity is closed.
 */
package app.settings;

import android.app.Activity;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelOrderEditErrorAction extends Lambda implements Function1 {
    public final ChannelOrderEditOptionActivity activity;

    public final void showChannelsError(Throwable error) {
        LogFacade.error(error);
        this.activity.getSettingsManager().sendError("Channels request", error);
        Activity context = this.activity;
        context.startActivity(GenericErrorActivity.Companion.createIntent(context,
                null, null, error));
        // finish runs after the error screen is started, so the user is left on the error screen
        // rather than on the failed settings screen.
        this.activity.finish();
    }

    @Override
    public Object invoke(Object p1) {
        showChannelsError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ChannelOrderEditErrorAction(ChannelOrderEditOptionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
