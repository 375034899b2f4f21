/*
 * Error callback for the channel selection screen. It switches the refresh flag off so the loading
 * state ends, logs the throwable, then opens GenericErrorActivity for that throwable from the view
 * model's context via startActivityForResultInContext. Every error reaches the error screen; none
 * is filtered.
 */
package app.epg.channels.actions;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAction extends Lambda implements Function1 {
    public final ChannelSelectionViewModel viewModel;

    public ShowErrorAction(ChannelSelectionViewModel channelSelectionViewModel) {
        super(1);
        this.viewModel = channelSelectionViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        this.viewModel.refreshState().set(false);
        LogFacade.error(th);
        BaseApplication.Companion.startActivityForResultInContext(this.viewModel.getContext(), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this.viewModel.getContext(), null, null, th, 6, null), 1863);
    }
}
