/*
 * Success callback for unlocking content. It applies the returned web session to the activity's
 * focus tracker, reports a successful result and closes the activity.
 */
package app.player;

import app.account.model.WebSession;

import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnlockContentHandler extends Lambda implements Function1 {
    public final UnlockContentActivity activity;

    @Override
    public Object invoke(Object session) {
        onUnlockSuccess((WebSession) session);
        return Unit.INSTANCE;
    }

    public final void onUnlockSuccess(WebSession webSession) {
        // The unlocked session's parental state is applied before finishing.
        this.activity.getFocusTracker().applyState(webSession);
        // -1 is Activity.RESULT_OK, and setting it before finish lets the calling activity receive
        // it.
        this.activity.setResult(-1);
        this.activity.finish();
    }

    public UnlockContentHandler(UnlockContentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
