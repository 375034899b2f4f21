/*
 * Throwable handler for VideoListViewModel. It logs the error and then opens GenericErrorActivity
 * with an intent that carries the throwable, built and started with the view model's context.
 */
package app.detail.actions;

import android.content.Intent;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogShower extends Lambda<Unit> implements Function1<Throwable, Unit> {
    private final VideoListViewModel host;

    public ErrorDialogShower(VideoListViewModel videoListViewModel) {
        super(1);
        this.host = videoListViewModel;
    }

    public void showErrorDialog(Throwable it) {
        LogFacade.error(it);
        // Only the context and the throwable are supplied; the other intent arguments keep their
        // defaults.
        final Intent intent = GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, VideoListViewModel.getContext(host), null, null, it, 6, null);
        // Started through BaseApplication's helper with that context, not for a result, so no
        // result comes back to the view model.
        BaseApplication.Companion.startActivityInContext(VideoListViewModel.getContext(host), intent);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        showErrorDialog(throwable);
        return Unit.INSTANCE;
    }
}
