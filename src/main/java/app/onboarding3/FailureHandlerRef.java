package app.onboarding3;

import i.f.b.s;
import i.x;

/**
 * Callable reference bound to the presenter given to the constructor. Every failure is forwarded
 * to the presenter's error handling.
 */
public final class FailureHandlerRef extends i.f.b.j_2 implements i.f.a.b_2 {
    public FailureHandlerRef(OnboardingPresenter presenter) {
        super(1, presenter);
    }

    @Override
    public final String getName() {
        return "onFailure";
    }

    @Override
    public final i.i.e_2 getOwner() {
        return s.a(OnboardingPresenter.class);
    }

    /**
     * JVM descriptor for one Throwable parameter and a void result.
     */
    @Override
    public final String getSignature() {
        return "onFailure(Ljava/lang/Throwable;)V";
    }

    public final void handleFailure(Throwable p1) {
        OnboardingPresenter.handleError((OnboardingPresenter)receiver, p1);
    }

    @Override
    public Object invoke(Object result) {
        this.handleFailure((Throwable)result);
        return x.a;
    }
}
