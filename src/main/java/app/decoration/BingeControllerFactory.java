package app.decoration;

import app.breadcrumb.StillWatchingDecoration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new StillWatchingDecoration on each call, using only the presenter's context.
 */
public final class BingeControllerFactory extends Lambda<StillWatchingDecoration>
        implements Function0<StillWatchingDecoration> {
    public final VodPlayerPresenter presenter;

    @Override
    public final StillWatchingDecoration invoke() {
        return new StillWatchingDecoration(VodPlayerPresenter.getContext(this.presenter));
    }

    public BingeControllerFactory(VodPlayerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
