/*
 * Zero-argument function that builds a new PausedIdleDecoration on each call. It passes the
 * presenter's onBackPressed as onTimeout and its onClose as onHide.
 */
package app.decoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PausedIdleFactory extends Lambda<PausedIdleDecoration>
        implements Function0<PausedIdleDecoration> {
    public final VodPlayerPresenter presenter;

    @Override
    public final PausedIdleDecoration invoke() {
        return new PausedIdleDecoration(this.presenter.getOnBackPressed(),
                this.presenter.getOnClose());
    }

    public PausedIdleFactory(VodPlayerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
