/*
 * Error handler for the provider list: it turns loading off, logs the error and starts the generic
 * error screen in the list's context. No result is requested from that screen.
 */
package channel;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import app.base2.BaseApplication;
import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorCallback extends Lambda implements Function1 {
    public final ProviderListViewModel this$0;

    public ChannelsErrorCallback(ProviderListViewModel providerListViewModel) {
        super(1);
        this.this$0 = providerListViewModel;
    }

    public final void onChannelsError(Throwable th) {
        this.this$0.getLoading().set(false);
        LogFacade.error(th);
        // Mask 6 leaves the two null middle parameters at their defaults, so only the context and
        // the throwable reach the intent helper.
        BaseApplication.Companion.startActivityInContext(ProviderListViewModel.getContext(this.this$0),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion,
                        ProviderListViewModel.getContext(this.this$0), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object obj) {
        onChannelsError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
