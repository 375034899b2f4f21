package app.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VisibilityHandler extends Lambda implements Function1 {
    public final VodPlayerPresenter fragment;

    public VisibilityHandler(VodPlayerPresenter vodPlayerPresenter) {
        super(1);
        this.fragment = vodPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean visible) {
        // The hide timer is cancelled while the overlay is visible or while its state is not
        // HIDDEN. Only otherwise is a hide scheduled.
        if (visible || this.fragment.getState() != VodPlayerPresenter.State.HIDDEN) {
            this.fragment.getHandler().removeCallbacksAndMessages(null);
        } else {
            this.fragment.scheduleHide();
        }
    }
}
