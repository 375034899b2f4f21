/*
 * Handles a successful speed test by calling the tester's error callback with null, the same value
 * an interrupted test reports. It does nothing when no callback is set.
 */
package app.network.failure;

import kotlin.Unit;

public final class SuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NetworkSpeedTester speedTester;

    public final void handleSuccess(Unit it) {
        kotlin.jvm.functions.Function1 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
        if(errorCallback != null) {
            errorCallback.invoke(null);
        }

    }

    @Override
    public Object invoke(Object result) {
        this.handleSuccess((Unit)result);
        return Unit.INSTANCE;
    }

    public SuccessCallback(NetworkSpeedTester speedTester) {
        super(1);
        this.speedTester = speedTester;
    }
}
