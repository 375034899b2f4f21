/*
 * Logs an error, opens the generic error screen and then finishes the EntitledPlayerPresenter's
 * activity, so the error screen is started before the player closes. The intent is built with the
 * context captured at construction, while the launch and finish go through the presenter's
 * activity.
 */
package app.player.controller;

import android.content.Context;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

public final class ErrorScreenFinisher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Context $context;
    public final EntitledPlayerPresenter this$0;

    public ErrorScreenFinisher(EntitledPlayerPresenter entitledPlayerPresenter, Context context) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
        this.$context = context;
    }

    public final void showErrorAndFinish(Throwable th) {
        app.log.LogFacade.error(th);
        EntitledPlayerPresenter.getActivity(this.this$0).startActivity(GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, this.$context, null, null, th, 6, null));
        EntitledPlayerPresenter.getActivity(this.this$0).finish();
    }

    @Override
    public Object invoke(Object o) {
        showErrorAndFinish((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
