/*
 * A Kotlin settings callback that sets the presenter's hide delay from the VOD pause-info idle
 * timeout, turning seconds into milliseconds. The boxed invoke casts its argument to Settings and
 * returns Unit.
 */
package app.decoration;

import app.settings.model.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TimeoutUpdater extends Lambda implements Function1 {
    public final VodPlayerPresenter fragment;

    public TimeoutUpdater(VodPlayerPresenter vodPlayerPresenter) {
        super(1);
        this.fragment = vodPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object settings2) {
        invoke((Settings) settings2);
        return Unit.INSTANCE;
    }

    public final void invoke(Settings settings2) {
        VodPlayerPresenter vodPlayerPresenter = this.fragment;
        Long vodPauseInfoIdleTimeoutInSeconds = settings2.getVodPauseInfoIdleTimeoutInSeconds();
        // Falls back to 20 seconds when the settings give no timeout
        long hideDelay = 20000;
        if (vodPauseInfoIdleTimeoutInSeconds != null) {
            // For example, 15 seconds gives 15,000 ms. The value is not range-checked, so 0 gives
            // a delay of 0.
            hideDelay = vodPauseInfoIdleTimeoutInSeconds.longValue() * ((long) 1000);
        }
        vodPlayerPresenter.setHideDelayMs(hideDelay);
    }
}
