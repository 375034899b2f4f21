/*
 * Throwable handler for VideoSearchViewModel. It logs the error and starts GenericErrorActivity
 * for a result from the view model's activity, with the throwable in the intent.
 */
package app.detail.actions;

import android.content.Intent;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorScreenLauncher extends Lambda<Unit> implements Function1<Throwable, Unit> {

    private final VideoSearchViewModel host;

    public ErrorScreenLauncher(VideoSearchViewModel videoSearchViewModel) {
        super(1);
        this.host = videoSearchViewModel;
    }

    public void showErrorScreen(Throwable it) {
        LogFacade.error(it);
        Intent intent = GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, VideoSearchViewModel.getActivity(host), null, null, it, 6, null);
        // Started for a result with request code 123. When the error screen closes, the activity's
        // onActivityResult gets that code and can tell this screen's result apart.
        VideoSearchViewModel.getActivity(host).startActivityForResult(intent,123);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        showErrorScreen(throwable);
        return Unit.INSTANCE;
    }
}
