/*
 * Passes the DeviceRegistrationStatusInfo that invoke receives straight to onAccountLoaded on the
 * AccountSyncViewModel's callback and returns Unit; an argument of any other type fails the cast.
 */
package app.settings.support;

import app.device.DeviceRegistrationStatusInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultForwarder extends Lambda implements Function1 {
    public final AccountSyncViewModel viewModel;

    public final void onEvent(DeviceRegistrationStatusInfo p1) {
        viewModel.getCallback().onAccountLoaded(p1);
    }

    @Override
    public Object invoke(Object p1) {
        onEvent((DeviceRegistrationStatusInfo) p1);
        return Unit.INSTANCE;
    }

    public ResultForwarder(AccountSyncViewModel p1) {
        super(1);
        this.viewModel = p1;
    }
}
