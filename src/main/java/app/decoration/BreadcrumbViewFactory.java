package app.decoration;

import app.breadcrumb.BreadcrumbView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new BreadcrumbView on each call, using only the presenter's context.
 */
public final class BreadcrumbViewFactory extends Lambda<BreadcrumbView>
        implements Function0<BreadcrumbView> {
    public final VodPlayerPresenter presenter;

    @Override
    public final BreadcrumbView invoke() {
        return new BreadcrumbView(this.presenter.getContext());
    }

    public BreadcrumbViewFactory(VodPlayerPresenter presenter) {
        super(0);
        this.presenter = presenter;
    }
}
