package app.rating2;

import app.drm.status.ListingFeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiveAndPopularLoadObserver extends Lambda implements Function1 {
    public final long startTime;
    public final RatingController controller;

    public LiveAndPopularLoadObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    /**
     * The feed itself is not read; only startTime and the current time are recorded under "Live
     * and Popular".
     */
    public final void onLiveAndPopularLoaded(ListingFeed listingFeed) {
        controller.countFailure("Live and Popular", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        onLiveAndPopularLoaded((ListingFeed) o);
        return Unit.INSTANCE;
    }
}
