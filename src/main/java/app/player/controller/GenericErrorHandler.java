/*
 * Follows the same log, show and finish sequence as ErrorScreenFinisher for an
 * EntitledPlayerPresenter. The difference is that the error intent is built from the presenter's
 * activity instead of a stored context, so the presenter is the only state it needs. The activity
 * is finished right after the error screen starts.
 */
package app.player.controller;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

public final class GenericErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EntitledPlayerPresenter this$0;

    public GenericErrorHandler(EntitledPlayerPresenter entitledPlayerPresenter) {
        super(1);
        this.this$0 = entitledPlayerPresenter;
    }

    public final void showErrorAndFinish(Throwable th) {
        app.log.LogFacade.error(th);
        EntitledPlayerPresenter.getActivity(this.this$0).startActivity(GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, EntitledPlayerPresenter.getActivity(this.this$0), null, null, th, 6, null));
        EntitledPlayerPresenter.getActivity(this.this$0).finish();
    }

    @Override
    public Object invoke(Object o) {
        showErrorAndFinish((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
