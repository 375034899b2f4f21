package app.rating2;

import app.settings.model.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeFeedObserver extends Lambda implements Function1 {
    public final RatingController controller;

    public HomeFeedObserver(RatingController owner) {
        super(1);
        controller = owner;
    }

    /**
     * Only the EPG hours-forward setting is used; it is passed to scheduleAt on every
     * settings load.
     */
    public final void onHomeFeedLoaded(Settings settings) {
        controller.getReminderScheduler().scheduleAt(settings.getEpgHoursForward());
    }

    @Override
    public Object invoke(Object fetch) {
        onHomeFeedLoaded((Settings) fetch);
        return Unit.INSTANCE;
    }
}
