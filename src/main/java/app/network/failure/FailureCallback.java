package app.network.failure;

import app.log.LogFacade;

import i.x;

/**
 * Forwards a failed speed test to the tester's error callback, if one is set.
 */
public final class FailureCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final NetworkSpeedTester speedTester;

    public final void handleFailure(Throwable it) {
        // Any failure other than an interrupt is logged and passed on as it is.
        if(!(it instanceof InterruptedException)) {
            LogFacade.error(it);
            i.f.a.b_2 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
            if(errorCallback != null) {
                errorCallback.invoke(it);
            }
        } else {
            // An interrupted test is reported without an error.
            i.f.a.b_2 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
            if(errorCallback != null) {
                errorCallback.invoke(null);
            }

        }
    }

    @Override
    public Object invoke(Object result) {
        this.handleFailure((Throwable)result);
        return x.a;
    }

    public FailureCallback(NetworkSpeedTester speedTester) {
        super(1);
        this.speedTester = speedTester;
    }
}
