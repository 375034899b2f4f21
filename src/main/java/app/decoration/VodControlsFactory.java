/*
 * Builds a new VodControlsDecoration on each call from the presenter's tick scheduler,
 * still-watching events and subtitle loader. It passes the presenter itself as the timeout
 * listener and false for scrubberVisible.
 */
package app.decoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VodControlsFactory extends Lambda<VodControlsDecoration>
        implements Function0<VodControlsDecoration> {
    public final VodPlayerPresenter presenter;

    @Override
    public final VodControlsDecoration invoke() {
        VodPlayerPresenter vodPlayerPresenter = this.presenter;
        return new VodControlsDecoration(vodPlayerPresenter.getTickScheduler(),
                this.presenter.getStillWatchingEvents(), vodPlayerPresenter, false,
                vodPlayerPresenter.getSubtitleLoader());
    }

    public VodControlsFactory(VodPlayerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
