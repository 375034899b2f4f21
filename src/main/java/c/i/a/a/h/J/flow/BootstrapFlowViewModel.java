/*
 * Steps a bootstrap flow through STEP1 and STEP2, and on to STEP_CREATE_PROFILE only when the
 * prerequisites allow it. loadSteps asks PersonalizationRepository for the prerequisite check.
 * StepsListHandler or StepsErrorHandler then writes the steps list through assignSteps and hands
 * it to the caller's callback. advance reads that list to decide whether STEP2 may move on, and
 * the current step survives state saving as its enum ordinal. changeRegion updates the session,
 * clears caches, starts a profile fetch and restarts the app.
 */
package c.i.a.a.h.J.flow;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import app.observable.StatefulViewModel;

import app.base2.BaseApplication;
import app.personalization2.PersonalizationRepository;
import app.login.session.SessionManager;
import service.api.UserSession;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class BootstrapFlowViewModel extends StatefulViewModel {

    public final UserSession userSession;
    public final SessionManager sessionManager;
    public final PersonalizationRepository personalizationRepository;
    public BootstrapStep currentStep;
    /**
     * This list stays empty until a loadSteps handler assigns it, so calling advance from STEP2
     * before then returns false.
     */
    public List<? extends BootstrapStep> steps;

    static {
        // Creates a Companion instance that nothing keeps; Companion has no members.
        new Companion(null);
    }

    public BootstrapFlowViewModel(UserSession userSession, SessionManager sessionManager, PersonalizationRepository personalizationRepository) {
        this.userSession = userSession;
        this.sessionManager = sessionManager;
        this.personalizationRepository = personalizationRepository;
        this.currentStep = BootstrapStep.STEP1;
        this.steps = CollectionsKt.emptyList();
    }

    public static final List accessSteps(BootstrapFlowViewModel bootstrapFlowViewModel) {
        return bootstrapFlowViewModel.steps;
    }

    public static final PersonalizationRepository accessPersonalizationRepository(BootstrapFlowViewModel bootstrapFlowViewModel) {
        return bootstrapFlowViewModel.personalizationRepository;
    }

    // Moves to the next step; returns false when there is none.
    public final boolean advance() {
        BootstrapStep bootstrapStep = this.currentStep;
        // Example: from STEP1, one call gives STEP2 and true. A second call moves to
        // STEP_CREATE_PROFILE only if the loaded list holds it; otherwise it returns false and
        // STEP2 is kept.
        switch (bootstrapStep) {
            case STEP1:
                this.currentStep = BootstrapStep.STEP2;
                return true;
            case STEP2:
                if (this.steps.contains(BootstrapStep.STEP_CREATE_PROFILE)) {
                    this.currentStep = BootstrapStep.STEP_CREATE_PROFILE;
                    return true;
                }
                return false;
            case STEP_CREATE_PROFILE:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void assignSteps(BootstrapFlowViewModel bootstrapFlowViewModel, List steps) {
        bootstrapFlowViewModel.steps = steps;
    }

    public final BootstrapStep getCurrentStep() {
        return this.currentStep;
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // The stored int indexes BootstrapStep.values(), so restoring depends on the enum's
        // declaration order. A missing key yields 0, which restores STEP1.
        this.currentStep = BootstrapStep.values()[bundle.getInt("savedStateStep", 0)];
    }

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putInt("savedStateStep", this.currentStep.ordinal());
    }

    public final void loadSteps(LifecycleOwner lifecycleOwner, Function1<? super List<? extends BootstrapStep>, Unit> callback) {
        // Only the handler matching the outcome runs. Both end by invoking the callback, so the
        // caller gets a list on success and on error alike.
        this.personalizationRepository.checkPrerequisites().onSuccess(new StepsListHandler(this, callback)).onError(new StepsErrorHandler(this, callback)).bind(lifecycleOwner);
    }

    public final void changeRegion(Activity activity, LifecycleOwner lifecycleOwner, String region) {
        this.userSession.setRegion(region);
        this.sessionManager.clearCaches();
        // The fetch is only started here. restartApp runs right after it, without waiting for
        // ProfileHandler or ErrorLogger to be called.
        this.personalizationRepository.getCurrentProfile().onSuccess(new ProfileHandler(this)).onError(new ErrorLogger(this)).bind(lifecycleOwner);
        BaseApplication.Companion.restartApp(activity);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
