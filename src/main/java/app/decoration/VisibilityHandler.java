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
        // The hide timer is cancelled while the overlay is visible or while getPlaybackRequest()
        // is not -1. Only otherwise is a hide scheduled.
        if (visible || this.fragment.getPlaybackRequest() != -1) {
            VodPlayerPresenter.getHandler(this.fragment).removeCallbacksAndMessages(null);
        } else {
            VodPlayerPresenter.onScheduleHide(this.fragment);
        }
    }
}
