/*
 * Zero-argument function that builds a fresh BingeDecoration on each call from the presenter's
 * detail view model, binge listener and restart callback, the last becoming onDismiss. Because the
 * constructor registers the decoration with the view model, the most recently built decoration
 * becomes its listener.
 */
package app.decoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BingeDecorationFactory extends Lambda<BingeDecoration>
        implements Function0<BingeDecoration> {
    public final VodPlayerPresenter presenter;

    @Override
    public final BingeDecoration invoke() {
        return new BingeDecoration(
                this.presenter.getDetailViewModel(),
                this.presenter.getBingeListener(),
                this.presenter.getOnRestart());
    }

    public BingeDecorationFactory(VodPlayerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
