package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplayRetryCallback extends Lambda implements Function1 {
    public final LanguageFragment fragment;

    public ReplayRetryCallback(LanguageFragment contentFragment) {
        super(1);
        this.fragment = contentFragment;
    }

    /**
     * Loading is cleared before the restart, so progress is not left showing once the work goes on.
     */
    public final void invoke(Unit it) {
        LanguageFragment.getPresenter(this.fragment).setLoading(false);
        LanguageFragment.closeAndRestart(this.fragment);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Unit) o);
        return Unit.INSTANCE;
    }
}
