package app.network.failure;

import i.x;

public final class SuccessCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final NetworkSpeedTester speedTester;

    /**
     * Passes null to the same callback used for failures, so a finished test reads as no error.
     */
    public final void handleSuccess(x it) {
        i.f.a.b_2 errorCallback = NetworkSpeedTester.getErrorCallbackOf(this.speedTester);
        if(errorCallback != null) {
            errorCallback.invoke(null);
        }

    }

    @Override
    public Object invoke(Object result) {
        this.handleSuccess((x)result);
        return x.a;
    }

    public SuccessCallback(NetworkSpeedTester speedTester) {
        super(1);
        this.speedTester = speedTester;
    }
}
