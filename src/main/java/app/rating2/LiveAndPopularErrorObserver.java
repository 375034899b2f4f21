package app.rating2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiveAndPopularErrorObserver extends Lambda implements Function1 {
    public final long startTime;
    public final RatingController controller;

    public LiveAndPopularErrorObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    /**
     * The throwable is neither logged nor rethrown; an error records the same label and timing as
     * a successful load.
     */
    public final void onLiveAndPopularError(Throwable throwable) {
        controller.countFailure("Live and Popular", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        onLiveAndPopularError((Throwable) o);
        return Unit.INSTANCE;
    }
}
