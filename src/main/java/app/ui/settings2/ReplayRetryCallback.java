package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplayRetryCallback extends Lambda implements Function1 {
    public final ContentFragment fragment;

    public ReplayRetryCallback(ContentFragment contentFragment) {
        super(1);
        this.fragment = contentFragment;
    }

    /**
     * Loading is cleared before resuming, so progress is not left showing once the work goes on.
     */
    public final void invoke(Unit it) {
        ContentFragment.getPresenter(this.fragment).setLoading(false);
        ContentFragment.resumeLifecycle(this.fragment);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
    }
}
