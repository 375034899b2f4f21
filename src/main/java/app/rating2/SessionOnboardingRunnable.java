/*
 * Zero-argument callback that SessionLoadObserver hands to time sync; when run, it calls
 * loadConfig on the owning observer's controller, but only if that controller is not loading.
 */
package app.rating2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionOnboardingRunnable extends Lambda implements Function0 {
    public final SessionLoadObserver owner;

    public SessionOnboardingRunnable(SessionLoadObserver owner_) {
        super(0);
        owner = owner_;
    }

    @Override
    public final Object invoke() {
        loadIfIdle();
        return Unit.INSTANCE;
    }

    public final void loadIfIdle() {
        if (!owner.controller.isLoading()) {
            owner.controller.loadConfig();
        }
    }
}
