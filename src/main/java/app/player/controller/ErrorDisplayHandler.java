/*
 * Logs an error and opens the generic error screen for a RecordingPlayerPresenter, launching it
 * for a result through BaseApplication with a fixed request code. Both the intent and the launch
 * use the presenter's context. Unlike the EntitledPlayerPresenter handlers, it does not finish any
 * activity.
 */
package app.player.controller;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

public final class ErrorDisplayHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RecordingPlayerPresenter this$0;

    public ErrorDisplayHandler(RecordingPlayerPresenter recordingPlayerPresenter) {
        super(1);
        this.this$0 = recordingPlayerPresenter;
    }

    public final void displayError(Throwable th) {
        app.log.LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(RecordingPlayerPresenter.getContext(this.this$0), GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, RecordingPlayerPresenter.getContext(this.this$0), null, null, th, 6, null), 1863);
    }

    @Override
    public Object invoke(Object o) {
        displayError((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
