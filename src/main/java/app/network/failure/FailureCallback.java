/*
 * Handles a failed network speed test by passing the failure to the tester's error callback, if
 * one is set. Only failures other than interruptions are logged, and those pass the throwable on.
 */
package app.network.failure;

import app.log.LogFacade;

import kotlin.Unit;

public final class FailureCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NetworkSpeedTester speedTester;

    public final void handleFailure(Throwable it) {
        if(!(it instanceof InterruptedException)) {
            LogFacade.error(it);
            // The callback is looked up on each failure, so a callback set after this handler was
            // built is still used.
            kotlin.jvm.functions.Function1 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
            if(errorCallback != null) {
                errorCallback.invoke(it);
            }
        } else {
            // An interrupted test is reported without an error.
            kotlin.jvm.functions.Function1 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
            if(errorCallback != null) {
                errorCallback.invoke(null);
            }

        }
    }

    @Override
    public Object invoke(Object result) {
        this.handleFailure((Throwable)result);
        return Unit.INSTANCE;
    }

    public FailureCallback(NetworkSpeedTester speedTester) {
        super(1);
        this.speedTester = speedTester;
    }
}
